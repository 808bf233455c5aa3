/*
 * Property reference with no bound receiver; get reads the value by calling the getter on the
 * receiver passed in.
 */
package com.welnozo.keep.obfuscated;

public class ReflectiveProperty extends PropertyAccessorBase {
    public ReflectiveProperty(Class cls, String str, String str2, int i) {
        super(CallableRef.NO_RECEIVER, cls, str, str2, i);
    }

    @Override
    public Object get(Object r) {
        return this.getGetter().call(r);
    }
}
