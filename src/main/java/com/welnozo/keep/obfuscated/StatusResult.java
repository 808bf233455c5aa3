/*
 * Result type that exposes a Google Play services Status through getStatus.
 */
package com.welnozo.keep.obfuscated;

import com.google.android.gms.common.api.Status;

public interface StatusResult {
    Status getStatus();
}
