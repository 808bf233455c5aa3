/*
 * Passes owner, class, name, signature and flags unchanged to ReflectiveProperty2.
 */
package com.welnozo.keep.obfuscated;

public final class ReflectionCallSite extends ReflectiveProperty2 {
    public ReflectionCallSite(Object owner, Class clazz, String name, String signature, int flags) {
        super(owner, clazz, name, signature, flags);
    }
}
