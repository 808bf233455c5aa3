/*
 * Per-cell content for a lazy grid of emoji items: each call looks up the item at the given index
 * and renders a picker cell whose action wraps itemContent and that item.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.List;

public final class LazyGridItemContent extends LambdaBase implements ComposableLambda4 {
    public final List<EmojiItem> items;
    public final PickerCallback itemContent;

    public LazyGridItemContent(List<EmojiItem> items, PickerCallback itemContent) {
        super(4);
        this.items = items;
        this.itemContent = itemContent;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        LazyGridItemScope $this$items = (LazyGridItemScope) p1;
        int index = ((Number) p2).intValue();
        Composer $composer = (Composer) p3;
        int $changed = ((Number) p4).intValue();
        // Scope and index are compared with the composer only when the caller's flags leave their
        // bits unset, adding 4 or 32 when changed and 2 or 16 when unchanged.
        if ((($changed & 6) == 0)) {
            $changed |= $composer.changed($this$items) ? 4 : 2;
        }
        int $dirty = $changed;
        if ((($changed & 48) == 0)) {
            $dirty |= $composer.changed(index) ? 32 : 16;
        }
        // Skips when the masked flags equal 146, for example an unchanged scope (2) and index (16)
        // plus the caller's 128 bit, and the composer allows skipping.
        if ((($dirty & 147) != 146 || !$composer.getSkipping())) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(699646206, $dirty, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:464)");
            }
            // index must lie within items, since List.get rejects anything else.
            EmojiItem item = items.get(index);
            $composer.startReplaceGroup(1073382219);
            PickerCallback itemContent = this.itemContent;
            EmojiLabComponents.EmojiLabPickerCell(item, new BrandSelectAction(7, itemContent, item), $composer, 8);
            $composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
