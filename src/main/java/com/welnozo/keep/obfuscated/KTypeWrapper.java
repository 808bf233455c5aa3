/*
 * Wraps a FunctionCall and forwards isVarargs, getCallee and getArguments to it unchanged. equals
 * first requires another KTypeWrapper with an equal origin, then also requires both callees to be
 * Labeled with equal labels. hashCode uses only the origin.
 */
package com.welnozo.keep.obfuscated;

import java.util.List;

public final class KTypeWrapper implements FunctionCall {

    public final FunctionCall origin;

    public KTypeWrapper(FunctionCall origin) {
        Intrinsics.checkNotNullParameter(origin, "origin");
        this.origin = origin;
    }

    @Override
    public boolean isVarargs() {
        return this.origin.isVarargs();
    }

    @Override
    public MarkedInterface getCallee() {
        return this.origin.getCallee();
    }

    @Override
    public List getArguments() {
        return this.origin.getArguments();
    }

    @Override
    public String toString() {
        return "KTypeWrapper: " + this.origin;
    }

    @Override
    public boolean equals(Object obj) {
        KTypeWrapper typeWrapper = obj == null ? null : (obj instanceof KTypeWrapper ? (KTypeWrapper) obj : null);
        // For null or a non-wrapper, origin is compared with null; the constructor rejects a null
        // origin, so this returns false.
        if (!Intrinsics.areEqual(origin, typeWrapper != null ? typeWrapper.origin : null)) {
            return false;
        }
        MarkedInterface calleeThis = this.origin.getCallee();
        if (calleeThis instanceof Labeled) {
            // The other object is a KTypeWrapper here, so its getCallee forwards to its own
            // origin.
            FunctionCall fnCall = obj instanceof FunctionCall ? (FunctionCall) obj : null;
            MarkedInterface calleeOther = fnCall != null ? fnCall.getCallee() : null;
            if (calleeOther != null && calleeOther instanceof Labeled) {
                return ParcelWriter.labelOf((Labeled) calleeThis).equals(ParcelWriter.labelOf((Labeled) calleeOther));
            }
        }
        // Equal origins still compare unequal unless both callees are Labeled.
        return false;
    }

    @Override
    public int hashCode() {
        // Equal wrappers always have equal origins, so this hash is consistent with equals.
        return this.origin.hashCode();
    }
}
