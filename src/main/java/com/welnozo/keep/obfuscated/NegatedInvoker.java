package com.welnozo.keep.obfuscated;

/**
 * 实现 ComposeNodeFactory 的 Lambda
 */
public final class NegatedInvoker extends LambdaBase implements ComposeNodeFactory {
    /**
     * Both branches of invoke pass the same negated value, so every kind value behaves the same.
     */
    public final int kind;

    public final Callback2 callback;

    public final boolean value;

    public NegatedInvoker(int kind, boolean value, Callback2 callback) {
        super(0);
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    /**
     * Sends the opposite of value to the callback, for example true sends false. The callback runs
     * once for each call, and the result is always UnitValue.INSTANCE.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // 取反
                Boolean z = !this.value;
                this.callback.invoke(z);
                return UnitValue.INSTANCE;
            default:
                boolean z2 = this.value;
                z2 = !z2;
                this.callback.invoke(Boolean.valueOf(z2));
                return UnitValue.INSTANCE;
        }
    }
}
