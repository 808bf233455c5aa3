/*
 * Zero-argument Kotlin function that calls a stored one-argument action with a stored string and
 * returns Unit.
 */
package com.welnozo.keep.obfuscated;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UnitStringAction extends Lambda<Unit> implements Function0<Unit> {
    public final int variant;
    public final Function1<String, Unit> action;
    public final String argument;

    public UnitStringAction(int variant, String argument, Function1<String, Unit> action) {
        super(0);
        this.variant = variant;
        this.action = action;
        this.argument = argument;
    }

    @Override
    public final Unit invoke() {
        // Both branches make the same call, so variant does not change the result; the argument is
        // passed on as stored, null included.
        switch (this.variant) {
            case 0:
                this.action.invoke(this.argument);
                return Unit.INSTANCE;
            default:
                this.action.invoke(this.argument);
                return Unit.INSTANCE;
        }
    }
}
