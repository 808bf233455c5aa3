/*
 * Base for mutable property references. The getter, setter and delegate all come from the object
 * returned by getReflected, cast to MutableProperty, while invoke returns the current value
 * through get.
 */
package com.welnozo.keep.obfuscated;

public abstract class ReflectivePropertyBase extends PropertyReferenceBase implements MutableProperty {
    public ReflectivePropertyBase(Object obj, Class cls, String str, String str2, int i) {
        super(obj, cls, str, str2, i);
    }

    @Override
    public ReflectCallable computeReflected() {
        // This throws NullPointerException if Ancestor.factory is null. Otherwise the reference
        // acts as its own reflected form.
        Ancestor.factory.getClass();
        return this;
    }

    @Override
    @KeepAliveMarker
    public Object getDelegate() {
        // If getReflected returns something that is not a MutableProperty, this cast and the two
        // below throw ClassCastException.
        return ((MutableProperty) getReflected()).getDelegate();
    }

    public PropertyDescriptor.Extended getPropertyGetter() {
        return getGetter();
    }

    public Handler2.Listener getPropertySetter() {
        return getSetter();
    }

    @Override
    public Object invoke() {
        return get();
    }

    @Override
    public ObservableProperty.Getter getGetter() {
        return ((MutableProperty) getReflected()).getGetter();
    }

    @Override
    public MutableProperty.PropertySetter getSetter() {
        return ((MutableProperty) getReflected()).getSetter();
    }
}
