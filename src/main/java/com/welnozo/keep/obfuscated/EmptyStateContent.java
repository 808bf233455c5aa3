/*
 * Lambda that calls the EmptyState composable again with the values it captured. The constructor
 * stores all eighteen arguments. Each invoke recomputes the two changed-flag words from the stored
 * ones and calls EmptyStateKt.EmptyState with the same sixteen content values and the supplied
 * Composer. Although it is typed as SuspendFunction2, invoke runs synchronously and returns Unit.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.ArrayList;

public final class EmptyStateContent extends LambdaBase implements SuspendFunction2 {
    public final int $mode;
    public final CanvasConfig $config;
    public final int $changedFlags;
    public final int $changedFlags2;
    public final int $columns;
    public final ComposeNodeFactory $footer;
    public final ComposeNodeFactory $header;
    public final ArrayList $items;
    public final Callback2 $onClick;
    public final Callback2 $secondaryClick;
    public final Callback2 $tertiaryClick;
    public final int $requestedQuota;
    public final boolean $selected;
    public final boolean $enabled;
    public final Callback2 $longClick;
    public final int $rows;
    public final BeadCanvasAction $canvasAction;
    public final BeadCanvasApplyAction $applyAction;

    /**
     * Constructor parameters follow EmptyState's argument order rather than the field order. A new
     * parameter must therefore go into the same position here, in the call inside invoke, and in
     * EmptyState.
     */
    public EmptyStateContent(int i, Callback2 callback2, CanvasConfig canvasConfig, Callback2 callback23, int i2, Callback2 callback24, boolean z, Callback2 callback25, ArrayList arrayList, int i3, int i4, boolean z2, BeadCanvasAction beadCanvasAction, ComposeNodeFactory composeNodeFactory, BeadCanvasApplyAction beadCanvasApplyAction, ComposeNodeFactory composeNodeFactory2, int i5, int i6) {
        // The arity of 2 matches invoke's arguments: the Composer and an int.
        super(2);
        this.$mode = i;
        this.$onClick = callback2;
        this.$config = canvasConfig;
        this.$secondaryClick = callback23;
        this.$requestedQuota = i2;
        this.$tertiaryClick = callback24;
        this.$enabled = z;
        this.$longClick = callback25;
        this.$items = arrayList;
        this.$columns = i3;
        this.$rows = i4;
        this.$selected = z2;
        this.$canvasAction = beadCanvasAction;
        this.$header = composeNodeFactory;
        this.$applyAction = beadCanvasApplyAction;
        this.$footer = composeNodeFactory2;
        this.$changedFlags = i5;
        this.$changedFlags2 = i6;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // OR-ing 1 sets bit 0 of the first word only, so a stored 0b110 goes into
        // updateChangedFlags as 0b111. The second word is passed without that bit.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changedFlags2);
        BeadCanvasApplyAction beadCanvasApplyAction = this.$applyAction;
        ArrayList arrayList = this.$items;
        BeadCanvasAction beadCanvasAction = this.$canvasAction;
        ComposeNodeFactory composeNodeFactory = this.$header;
        // The list reference stored at construction is passed each time, so changes made to that
        // list by others appear on the next call.
        EmptyStateKt.EmptyState(this.$mode, this.$onClick, this.$config, this.$secondaryClick, this.$requestedQuota, this.$tertiaryClick, this.$enabled, this.$longClick, arrayList, this.$columns, this.$rows, this.$selected, beadCanvasAction, composeNodeFactory, beadCanvasApplyAction, this.$footer, composer, updateChangedFlags, updateChangedFlags2);
        return UnitValue.INSTANCE;
    }
}
