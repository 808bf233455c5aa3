/*
 * Composable item body for a lazy staggered grid. For each index it fetches the item, remembers a
 * click action built from the artworks and that item, and draws a card with the captured spacing,
 * padding and enabled flag. invoke receives the item scope, index, composer and change flags, and
 * those flags decide whether the whole body may be skipped.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.List;

public final class StaggeredGridItemsContent extends ComposeLambda implements ComposableLambda4 {
    public final Artworks $artworks;
    public final AssetStore $contentPadding;
    public final boolean $enabled;
    public final List<ObjectRequest> $items;
    public final float $spacing;

    public StaggeredGridItemsContent(List<ObjectRequest> items, float spacing, AssetStore contentPadding, boolean enabled, Artworks artworks) {
        super(4);
        this.$items = items;
        this.$spacing = spacing;
        this.$contentPadding = contentPadding;
        this.$enabled = enabled;
        this.$artworks = artworks;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i;
        LazyStaggeredGridItemScope lazyStaggeredGridItemScope = (LazyStaggeredGridItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changedFlags = ((Number) obj4).intValue();
        // When the bits under mask 6 are zero the scope's change state is unknown, so the composer
        // is asked and 4 (changed) or 2 (unchanged) is merged in.
        if ((changedFlags & 6) == 0) {
            i = (composer.changed(lazyStaggeredGridItemScope) ? 4 : 2) | changedFlags;
        } else {
            i = changedFlags;
        }
        // Same for the index under mask 48: 32 if it changed, 16 if not.
        if ((changedFlags & 48) == 0) {
            i |= composer.changed(index) ? 32 : 16;
        }
        // Skipping needs the flags under mask 0x93 (147) to equal 146, i.e. values 2, 16 and 128
        // present and value 1 absent, and the composer in skipping mode; otherwise the item is
        // composed.
        if ((i & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-886456479, i, -1, "androidx.compose.foundation.lazy.staggeredgrid.items.<anonymous> (LazyStaggeredGridDsl.kt:345)");
            }
            // The index must lie within items, otherwise List.get throws
            // IndexOutOfBoundsException.
            ObjectRequest item = this.$items.get(index);
            // Two replace groups wrap this item: the inner one covers only the remembered click
            // action and ends before the card, the outer one ends after it, so starts and ends
            // must stay paired in this order.
            composer.startReplaceGroup(1637499583);
            composer.startReplaceGroup(1022659089);
            Artworks artworks = this.$artworks;
            // The click action is remembered and only rebuilt when the artworks or the item change.
            boolean changed = composer.changed(artworks) | composer.changed(item);
            Object remembered = composer.rememberedValue();
            // The action is also built on first composition, when the slot still holds the empty
            // marker.
            if (changed || remembered == Composer.Companion_2.getEmpty()) {
                remembered = new CapturedAction(15, artworks, item);
                composer.updateRememberedValue(remembered);
            }
            ComposeNodeFactory onClick = (ComposeNodeFactory) remembered;
            composer.endReplaceGroup();
            ReadyMadePlazaItemCardKt.readyMadePlazaItemCard(item, this.$spacing, this.$contentPadding, this.$enabled, onClick, composer, 512);
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return UnitValue.INSTANCE;
    }
}
