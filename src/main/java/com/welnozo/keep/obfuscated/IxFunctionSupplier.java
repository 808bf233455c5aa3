/*
 * Supplier whose kind, fixed at construction, selects which of sixteen static calls on ix get
 * returns. Each get call makes that call again; the supplier stores no result.
 */
package com.welnozo.keep.obfuscated;

import java.util.function.Supplier;

public final class IxFunctionSupplier implements Supplier {
    public final int kind;

    public IxFunctionSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object get() {
        // Kinds 0 through 14 each have their own branch. Any other value, including 15, negative
        // numbers and larger numbers, falls to the default branch.
        switch (this.kind) {
            case 0:
                return com.byazt.fh.ix.d();
            case 1:
                return com.byazt.fh.ix.Z();
            case 2:
                return com.byazt.fh.ix.u();
            case 3:
                return com.byazt.fh.ix.B();
            case 4:
                return com.byazt.fh.ix.f0();
            case 5:
                return com.byazt.fh.ix.a0();
            case 6:
                return com.byazt.fh.ix.b0();
            case 7:
                return com.byazt.fh.ix.N();
            case 8:
                return com.byazt.fh.ix.M();
            case 9:
                return com.byazt.fh.ix.g0();
            case 10:
                return com.byazt.fh.ix.w();
            case 11:
                return com.byazt.fh.ix.A();
            case 12:
                return com.byazt.fh.ix.Y();
            case 13:
                return com.byazt.fh.ix.X();
            case 14:
                return com.byazt.fh.ix.L();
            default:
                return com.byazt.fh.ix.c0();
        }
    }
}
