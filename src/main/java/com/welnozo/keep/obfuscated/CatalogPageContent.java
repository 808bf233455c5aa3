/*
 * Two-argument composable lambda that re-invokes one of two composables with arguments captured at
 * construction. The constructor chosen sets kind, and kind decides how invoke casts the shared
 * fields back and where it passes them: SegmentedPicker for kind 0, renderListItem for kind 1. The
 * same field holds different types per kind, so read each field only under the kind that stored
 * it.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.welnozo.keep.bead.viewmodel.ColumnPageCatalogViewModel;

import java.util.List;

public final class CatalogPageContent extends LambdaBase implements SuspendFunction2 {
    public final Object model;
    /**
     * 0 for the picker constructor and 1 for the list-item constructor; invoke treats any value
     * other than 0 as the list-item case.
     */
    public final int kind;
    public final Object items;
    public final int columns;
    public final boolean enabled;
    public final Object onClick;
    /**
     * Compose change flags captured from the enclosing call; invoke sets bit 0 before passing them
     * to updateChangedFlags.
     */
    public final int changedFlags;
    public CatalogPageContent(int columns, List items, boolean enabled, CallbackHandler model, Modifier modifier, int i) {
        super(2);
        kind = 0;
        this.columns = columns;
        this.items = items;
        this.enabled = enabled;
        this.model = model;
        this.onClick = modifier;
        this.changedFlags = i;
    }

    public CatalogPageContent(CreativeColumn column, int i, ColumnPageCatalogViewModel viewModel, boolean z, ComposeNodeFactory composeNodeFactory, int i2) {
        super(2);
        kind = 1;
        this.items = column;
        this.columns = i;
        this.model = viewModel;
        this.enabled = z;
        this.onClick = composeNodeFactory;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                // The first argument is the Composer; the second is cast to Number only to check
                // its type, and its value is dropped.
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                CallbackHandler model = (CallbackHandler) this.model;
                List items = (List) this.items;
                boolean enabled = this.enabled;
                CollaborationLobbyUi.SegmentedPicker(columns, items, enabled, model, (Modifier) this.onClick, composer, updateChangedFlags);
                return UnitValue.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                enabled = this.enabled;
                ComposeNodeFactory composeNodeFactory = (ComposeNodeFactory) this.onClick;
                InspirationColumnHubContent.renderListItem((CreativeColumn) this.items, columns, (ColumnPageCatalogViewModel) this.model, enabled, composeNodeFactory, composer2, updateChangedFlags);
                return UnitValue.INSTANCE;
        }
    }
}
