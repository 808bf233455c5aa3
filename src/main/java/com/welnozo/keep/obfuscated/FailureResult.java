/*
 * Value holder for a failure cause, which prints as Closed(cause).
 */
package com.welnozo.keep.obfuscated;

public final class FailureResult extends FailureMarker {
    public final /* synthetic */ Throwable cause;

    public FailureResult(Throwable th) {
        this.cause = th;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality compares only the causes, so two instances with null causes are equal; a null
        // cause hashes to 0.
        return (obj instanceof FailureResult) && Intrinsics.areEqual(this.cause, ((FailureResult) obj).cause);
    }

    @Override
    public final int hashCode() {
        Throwable th = this.cause;
        if (th != null) {
            return th.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        return "Closed(" + this.cause + ')';
    }
}
