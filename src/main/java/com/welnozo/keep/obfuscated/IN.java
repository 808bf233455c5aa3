/*
 * Abstract function reference that passes its five constructor arguments to FunctionReferenceBase
 * and adds Handler2.
 */
package com.welnozo.keep.obfuscated;

public abstract class IN extends FunctionReferenceBase implements Handler2 {
    public IN(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
