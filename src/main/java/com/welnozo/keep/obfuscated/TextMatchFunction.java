/*
 * One lambda class whose typeIndex picks the behaviour. Indexes 0 and 1 both pass the string
 * argument, the stored value and false to StringsKt.L and box the result as a Boolean. Any other
 * index passes value and an IntRangeImpl to StringUtils.trimRange.
 */
package com.welnozo.keep.obfuscated;

public final class TextMatchFunction extends LambdaBase implements Callback2 {
    public final int typeIndex;
    public final String value;

    public TextMatchFunction(String value, int typeIndex) {
        // Arity 1 because invoke takes one argument.
        super(1);
        this.typeIndex = typeIndex;
        this.value = value;
    }

    @Override
    public final Object invoke(Object m) {
        switch (this.typeIndex) {
            case 0: {
                String it = (String) m;
                Intrinsics.i(it, "it");
                return Boolean.valueOf(StringsKt.L(it, this.value, false));
            }
            case 1: {
                String key = (String) m;
                Intrinsics.i(key, "key");
                return Boolean.valueOf(StringsKt.L(key, this.value, false));
            }
            default: {
                IntRangeImpl it = (IntRangeImpl) m;
                Intrinsics.i(it, "it");
                return StringUtils.trimRange(this.value, it);
            }
        }
    }
}
