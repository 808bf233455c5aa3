/*
 * Ties a BasePendingResult to this object's lifetime. When the object is finalized, it passes the
 * result's j field to BasePendingResult.q and then runs the inherited finalization.
 */
package com.welnozo.keep.obfuscated;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultReleaser {
    public final BasePendingResult result;

    public PendingResultReleaser(BasePendingResult basePendingResult) {
        this.result = basePendingResult;
    }

    @Override
    public final void finalize() throws Throwable {
        BasePendingResult.q(this.result.j);
        super.finalize();
    }
}
