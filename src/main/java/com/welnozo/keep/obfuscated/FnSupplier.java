/*
 * Supplier that builds a new BuiltValue from the spec's primary and secondary values on every get
 * call.
 */
package com.welnozo.keep.obfuscated;

public final class FnSupplier implements ValueSupplier {
    public final BuiltValueSpec spec;

    public FnSupplier(BuiltValueSpec spec) {
        this.spec = spec;
    }

    @Override
    public final Object get() {
        BuiltValueSpec spec = this.spec;
        return new BuiltValue(spec.primary, spec.secondary);
    }
}
