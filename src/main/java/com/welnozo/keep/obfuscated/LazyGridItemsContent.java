/*
 * Grid item content lambda that draws one cell per index of a captured list, with kind selecting
 * the cell type. Kind 0 treats the list as Artwork and draws an ArtworkCell whose click action is
 * built from the captured host, store and handler. Any other kind treats it as SelectableItem,
 * marks the cell selected when its id equals the captured string, and keeps a remembered
 * SelectItemAction as its click handler. Both paths compute dirty flags for scope and index so
 * Compose can skip an unchanged cell.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.List;

public final class LazyGridItemsContent extends LambdaBase implements ComposableLambda4 {
    /**
     * 0 selects artwork cells and every other value selects selectable-item cells; first, second
     * and third are cast to different types depending on it.
     */
    public final int kind;
    public final Object first;
    public final List items;
    public final Object second;
    public final ResultHolder2 third;

    public LazyGridItemsContent(final List items, final Object first, final Object second, final ResultHolder2 third, final int kind) {
        super(4);
        this.kind = kind;
        this.items = items;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3, final Object o4) {
        final int kind = this.kind;
        final List items = this.items;
        switch (kind) {
            case 0: {
                final LazyGridItemScope scope = (LazyGridItemScope)o;
                final int index = ((Number)o2).intValue();
                final Composer composer = (Composer)o3;
                final int changedFlags = ((Number)o4).intValue();
                int dirty;
                // When the caller left the scope bits at 0, the composer is asked: 4 means
                // changed, 2 means same. The index bits get 32 or 16 the same way below.
                if ((changedFlags & 0x6) == 0x0) {
                    dirty = (composer.changed((Object)scope) ? 4 : 2) | changedFlags;
                }
                else {
                    dirty = changedFlags;
                }
                if ((changedFlags & 0x30) == 0x0) {
                    dirty |= (composer.changed(index) ? 32 : 16);
                }
                // Mask 0x93 tests bits 0x80, 0x10, 0x2 and 0x1. Example: flags 0x80 with unchanged
                // scope and index give 0x92, so the cell is skipped while the composer is
                // skipping; a changed index adds 32 instead of 16 and forces a redraw.
                if ((dirty & 0x93) == 0x92 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(699646206, dirty, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:464)");
                    }
                    // index must lie inside items, or get throws.
                    final Artwork artwork = (Artwork)items.get(index);
                    composer.startReplaceGroup(2099974158);
                    final ArtworkHandler artworkHandler = (ArtworkHandler)this.third;
                    final CoroutineHost coroutineHost = (CoroutineHost)this.first;
                    final ArtworkStore artworkStore = (ArtworkStore)this.second;
                    // A new ArtworkClickAction is built on every composition rather than
                    // remembered.
                    ArtworkGrid.ArtworkCell(artwork, new ArtworkClickAction(coroutineHost, artworkStore, artwork, artworkHandler, 0), composer, 8);
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }
            default: {
                final LazyGridItemScope scope = (LazyGridItemScope)o;
                final int index = ((Number)o2).intValue();
                final Composer composer = (Composer)o3;
                final int changedFlags = ((Number)o4).intValue();
                int dirty;
                if ((changedFlags & 0x6) == 0x0) {
                    dirty = (composer.changed((Object)scope) ? 4 : 2) | changedFlags;
                }
                else {
                    dirty = changedFlags;
                }
                if ((changedFlags & 0x30) == 0x0) {
                    dirty |= (composer.changed(index) ? 32 : 16);
                }
                if ((dirty & 0x93) == 0x92 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(699646206, dirty, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:464)");
                    }
                    final SelectableItem item = (SelectableItem)items.get(index);
                    composer.startReplaceGroup(80271284);
                    // Selection is an id match against the captured string, so a null first leaves
                    // every cell unselected.
                    final boolean selected = item.id.equals((String)this.first);
                    composer.startReplaceGroup(-1244331722);
                    final ItemSelector selector = (ItemSelector)this.second;
                    // Bitwise | runs all three changed checks on every pass instead of stopping at
                    // the first true one.
                    final boolean changed = composer.changed((Object)selector) | composer.changed((Object)item);
                    final ComposeNodeFactory onSelect = (ComposeNodeFactory)this.third;
                    final boolean invalid = changed | composer.changed((Object)onSelect);
                    Object remembered = composer.rememberedValue();
                    // The action is rebuilt when selector, item or onSelect changed, or when no
                    // value has been stored yet, and is then written back to the slot.
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        remembered = new SelectItemAction(selector, item, onSelect);
                        composer.updateRememberedValue(remembered);
                    }
                    final ComposeNodeFactory onClick = (ComposeNodeFactory)remembered;
                    composer.endReplaceGroup();
                    SelectableItemUi.SelectableItemCell(item, selected, onClick, composer, 0);
                    // Closes the outer group; each startReplaceGroup here has a matching
                    // endReplaceGroup, the inner one closed first.
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
