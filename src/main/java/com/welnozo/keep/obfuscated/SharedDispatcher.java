/*
 * Registers EmitReference.emitReference with DispatchUtils, passing 3, when the class loads, then
 * exposes the same reference statically.
 */
package com.welnozo.keep.obfuscated;

public abstract class SharedDispatcher {

    public static final EmitReference emitReference;

    static {
        final EmitReference reference = EmitReference.emitReference;
        DispatchUtils.register(3, reference);
        emitReference = reference;
    }
}
