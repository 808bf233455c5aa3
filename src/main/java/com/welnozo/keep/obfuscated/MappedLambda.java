/*
 * One-argument callback adapter that checks or reshapes its argument, then calls a stored delegate
 * in a way chosen by kind. Kind 0, kind 3 and kinds 4 and above expect a no-argument
 * ComposeNodeFactory. Kinds 1 and 2 expect a UnaryCallback. Neither constructor checks the
 * pairing, so a mismatch shows up as a ClassCastException in invoke.
 */
package com.welnozo.keep.obfuscated;

import com.welnozo.base.utils.ResolvedMedia;

public final class MappedLambda extends LambdaBase implements UnaryCallback {
    public final int kind;
    public final LambdaBase delegate;

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                ((Boolean) obj).getClass();
                ((ComposeNodeFactory) this.delegate).invoke();
                return UnitValue.INSTANCE;
            case 1:
                Boolean flag = (Boolean) obj;
                flag.getClass();
                ((UnaryCallback) this.delegate).invoke(flag);
                return UnitValue.INSTANCE;
            case 2:
                ResolvedMedia rm = (ResolvedMedia) obj;
                Checks.checkNotNullParameter(rm, "rm");
                ((UnaryCallback) this.delegate).invoke(rm.getDisplayUri());
                return UnitValue.INSTANCE;
            case 3:
                String reason = (String) obj;
                Checks.checkNotNullParameter(reason, "it");
                ((ComposeNodeFactory) this.delegate).invoke();
                return UnitValue.INSTANCE;
            default:
                Checks.checkNotNullParameter(obj, "it");
                // Unlike the other kinds, this returns the factory's own result instead of Unit.
                return ((ComposeNodeFactory) this.delegate).invoke();
        }
    }

    public MappedLambda(ComposeNodeFactory composeNodeFactory, int i) {
        super(1);
        this.kind = i;
        // Every branch stores the same reference, so kind affects only invoke.
        switch (i) {
            case 3:
                this.delegate = (LambdaBase) composeNodeFactory;
                break;
            case 4:
                this.delegate = (LambdaBase) composeNodeFactory;
                break;
            default:
                this.delegate = (LambdaBase) composeNodeFactory;
                break;
        }
    }

    public MappedLambda(UnaryCallback callback, int i) {
        super(1);
        this.kind = i;
        switch (i) {
            case 2:
                this.delegate = (LambdaBase) callback;
                break;
            default:
                this.delegate = (LambdaBase) callback;
                break;
        }
    }
}
