/*
 * Property-reference base that acts as its own reflected form: computeReflected returns this.
 * getGetter and getDelegate are forwarded to whatever getReflected returns, cast to
 * ObservableProperty. The no-argument invoke reads the property through get().
 */
package com.welnozo.keep.obfuscated;

public abstract class ReflectivePropertyBase2 extends FunctionReferenceBase implements ObservableProperty {
    public ReflectivePropertyBase2(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
    }

    @Override
    public ReflectCallable computeReflected() {
        ClassRefs.factory.getClass();
        return this;
    }

    @Override
    @SinceVersion
    public Object getDelegate() {
        return ((ObservableProperty) getReflected()).getDelegate();
    }

    public PropertyDescriptor.Extended getGetter_2() {
        return getGetter();
    }

    @Override
    public Object invoke() {
        return get();
    }

    @Override
    public ObservableProperty.Getter getGetter() {
        return ((ObservableProperty) getReflected()).getGetter();
    }
}
