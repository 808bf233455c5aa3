/*
 * Stateless singleton whose string form is "Active"; callers share the one INSTANCE.
 */
package com.welnozo.keep.obfuscated;

public final class ActiveStatus implements EmptyMarker2 {
    public static final ActiveStatus INSTANCE = new ActiveStatus();

    @Override
    public final String toString() {
        return "Active";
    }
}
