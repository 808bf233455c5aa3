/*
 * Base for property references that act as their own reflected object. computeReflected returns
 * this, so getGetter reads the getter from the same instance, and a two-argument invoke calls that
 * getter.
 */
package com.welnozo.keep.obfuscated;

public abstract class ReflectiveProperty2 extends FunctionReferenceBase implements PropertyDescriptor2 {
    public ReflectiveProperty2(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
    }

    @Override // com.welnozo.keep.obfuscated.PropertyDescriptor2
    public final PropertyDescriptor2.Getter getGetter() {
        return ((PropertyDescriptor2) getReflected()).getGetter();
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast requires the concrete subclass to be a ReflectionCallSite; any other subclass
        // fails here.
        return ((ReflectionCallSite) this).getGetter().call(obj, obj2);
    }

    @Override
    public final ReflectCallable computeReflected() {
        ClassRefs.INSTANCE.getClass();
        return this;
    }
}
