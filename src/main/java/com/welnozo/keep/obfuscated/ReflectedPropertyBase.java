/*
 * Property reference base whose reflected form is itself. Delegate and getter lookups forward to
 * getReflected() as a TypedMapping, and invoke reads the value through PropertyReferenceImpl.get.
 */
package com.welnozo.keep.obfuscated;

public abstract class ReflectedPropertyBase extends PropertyReference implements TypedMapping {

    @Override
    public final ReflectCallable computeReflected() {
        ClassRefs.instance.getClass();
        return this;
    }

    @Override
    public final Object getDelegate(Object receiver) {
        return ((TypedMapping) getReflected()).getDelegate(receiver);
    }

    @Override
    public final ReflectedProperty.Getter getGetter() {
        return ((TypedMapping) getReflected()).getGetter();
    }

    @Override
    public final Object invoke(Object receiver) {
        // Subclasses must also be PropertyReferenceImpl, or this cast throws ClassCastException.
        return ((PropertyReferenceImpl) this).get(receiver);
    }

    public ReflectedPropertyBase(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
