/*
 * Single-argument callback that checks the message string is non-null, shows it as a toast through
 * a newly made TypedWrapper and returns UnitValue. The shared INSTANCE has arity 1.
 */
package com.welnozo.keep.obfuscated;

public final class MessageShower extends LambdaBase implements Callback2 {
    public static final MessageShower INSTANCE = new MessageShower(1);

    public MessageShower(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        String msg = (String) obj;
        Intrinsics.checkNotNullParameter(msg, "msg");
        new TypedWrapper(7).showToast(msg);
        return UnitValue.INSTANCE;
    }
}
