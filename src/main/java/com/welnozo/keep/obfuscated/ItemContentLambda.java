/*
 * Restart block that calls EmojiLabComponents.EmojiLabSlotCard again with the ten values captured
 * at construction. This lets the card be recomposed later with exactly the arguments of the
 * original call.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ItemContentLambda extends ComposeLambda implements TwoArgFunction {
    public final boolean $enabled;
    public final int $$changed;
    public final int $$default;
    public final Modifier $modifier;
    public final ComposeNodeFactory $slot;
    public final boolean $useSlot;
    public final long $value;
    public final ComposeNodeFactory $waterfall;
    public final String $label;
    public final EmojiItem $style;

    public ItemContentLambda(String label, EmojiItem style, boolean enabled, long value, ComposeNodeFactory slot, ComposeNodeFactory waterfall, Modifier modifier, boolean useSlot, int $changed, int $default) {
        super(2);
        this.$label = label;
        this.$style = style;
        this.$enabled = enabled;
        this.$value = value;
        this.$slot = slot;
        this.$waterfall = waterfall;
        this.$modifier = modifier;
        this.$useSlot = useSlot;
        this.$$changed = $changed;
        this.$$default = $default;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The argument order must match the card's parameter list exactly. $$changed is ORed with
        // 1 and passed through updateChangedFlags, while $$default is passed on as it was
        // captured.
        EmojiLabComponents.EmojiLabSlotCard(this.$label, this.$style, this.$enabled, this.$value, this.$slot, this.$waterfall, this.$modifier, this.$useSlot, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return UnitValue.INSTANCE;
    }
}
