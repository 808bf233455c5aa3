/*
 * Captures every argument of one CanvasCompactTopBar call so that Compose can run it again. invoke
 * replays the sixteen captured values with the composer it receives. The two changed-flag words
 * are stored separately because the call takes two flag parameters.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class PreviewContentLambda extends ComposeLambda implements Function2 {
    public final /* synthetic */ int count;
    public final /* synthetic */ CanvasState state;
    public final /* synthetic */ ActionSheet onClick;
    public final /* synthetic */ ActionSheet onDismiss;
    public final /* synthetic */ CanvasPicker colors;
    public final /* synthetic */ boolean isLoading;
    public final /* synthetic */ boolean isCompact;
    public final /* synthetic */ ActionSheet onChange;
    public final /* synthetic */ int startIndex;
    public final /* synthetic */ int endIndex;
    public final /* synthetic */ boolean isEnabled;
    public final /* synthetic */ boolean isVisible;
    public final /* synthetic */ boolean isSelected;
    public final /* synthetic */ boolean isHighlighted;
    public final /* synthetic */ Modifier modifier;
    public final /* synthetic */ CanvasInteraction shape;
    public final /* synthetic */ int changedFlagsA;
    public final /* synthetic */ int changedFlagsB;

    /**
     * Fields are assigned in the same order as the top bar's parameters, not in field declaration
     * order. Adding or reordering a top bar parameter therefore means changing the constructor,
     * the fields and the call in invoke together.
     */
    public PreviewContentLambda(int i, int i2, boolean z, ActionSheet lambda, boolean z2, ActionSheet lambda2, CanvasPicker composableLambda, boolean z3, boolean z4, CanvasInteraction canvasInteraction, boolean z5, boolean z6, int i3, CanvasState canvasState, ActionSheet lambda3, Modifier modifier, int i4, int i5) {
        super(2);
        this.startIndex = i;
        this.endIndex = i2;
        this.isEnabled = z;
        this.onChange = lambda;
        this.isVisible = z2;
        this.onDismiss = lambda2;
        this.colors = composableLambda;
        this.isSelected = z3;
        this.isHighlighted = z4;
        this.shape = canvasInteraction;
        this.isLoading = z5;
        this.isCompact = z6;
        this.count = i3;
        this.state = canvasState;
        this.onClick = lambda3;
        this.modifier = modifier;
        this.changedFlagsA = i4;
        this.changedFlagsB = i5;
    }

    @Override // com.welnozo.keep.obfuscated.Function2
    public final Object invoke(Object obj, Object someValue) {
        Composer composer = (Composer) obj;
        ((Number) someValue).intValue();
        // Only the first flag word has bit 0 ORed in; the second passes through updateChangedFlags
        // as captured.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsA | 1);
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsB);
        CanvasEditorChromeKt.CanvasCompactTopBar(this.startIndex, this.endIndex, this.isEnabled, this.onChange, this.isVisible, this.onDismiss, this.colors, this.isSelected, this.isHighlighted, this.shape, this.isLoading, this.isCompact, this.count, this.state, this.onClick, this.modifier, composer, iUpdateChangedFlags, iUpdateChangedFlags2);
        return Unit.INSTANCE;
    }
}
