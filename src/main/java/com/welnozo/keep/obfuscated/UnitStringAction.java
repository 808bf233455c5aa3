package com.welnozo.keep.obfuscated;

public final class UnitStringAction extends LambdaBase implements ComposeNodeFactory {
    public final int variant;
    public final Callback2 action;
    public final String argument;

    public UnitStringAction(int variant, String argument, Callback2 action) {
        super(0);
        this.variant = variant;
        this.action = action;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // Both branches pass argument to action and return UnitValue. The variant does not change
        // the outcome.
        switch (this.variant) {
            case 0:
                this.action.invoke(this.argument);
                return UnitValue.INSTANCE;
            default:
                this.action.invoke(this.argument);
                return UnitValue.INSTANCE;
        }
    }
}
