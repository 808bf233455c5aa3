/*
 * Fixed loading state whose end of pagination is not reached, shared through INSTANCE; every
 * object of the class compares equal and prints the same text.
 */
package com.welnozo.keep.obfuscated;

public final class LoadingState2 extends NullChecks {
    public static final LoadingState2 INSTANCE = new LoadingState2();

    @Override // com.welnozo.keep.obfuscated.NullChecks
    public final boolean equals(Object obj) {
        boolean z;
        if (obj instanceof LoadingState2) {
            ((LoadingState2) obj).getClass();
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    @Override // com.welnozo.keep.obfuscated.NullChecks
    public final int hashCode() {
        // Boolean.hashCode(false) is 1237 for all instances, matching equals and the false shown
        // by toString.
        return Boolean.hashCode(false);
    }

    @Override
    public final String toString() {
        return "Loading(endOfPaginationReached=false)";
    }
}
