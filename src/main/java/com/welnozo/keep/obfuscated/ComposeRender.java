/*
 * Callable that re-runs one of the import preview page's composables, selected by kind, on a
 * single captured ImportPreviewModel. When invoked with a Composer and an int, it rebuilds the
 * changed flags from the saved value with bit 0 set and passes them on. Kinds 0 and 1 call
 * beadGridEditor, kind 2 calls previewPanel, and any other value calls previewSection.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeRender extends LambdaBase implements SuspendFunction2 {
    public final int kind;
    public final ImportPreviewModel state;
    public final int changed;

    /**
     * i is the changed bitmask saved from the original call, and i2 picks the composable.
     */
    public ComposeRender(ImportPreviewModel importPreviewModel, int i, int i2) {
        super(2);
        this.kind = i2;
        this.state = importPreviewModel;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The int argument is only unboxed to check that it is a Number; the saved changed value
        // drives the flags.
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (i) {
            case 0:
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ImportPreviewPageKt.beadGridEditor(this.state, composer, iUpdateChangedFlags);
                return unitValue;
            // Kind 1 behaves exactly like kind 0.
            case 1:
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ImportPreviewPageKt.beadGridEditor(this.state, composer, iUpdateChangedFlags2);
                return unitValue;
            case 2:
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ImportPreviewPageKt.previewPanel(this.state, composer, iUpdateChangedFlags3);
                return unitValue;
            default:
                int iUpdateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ImportPreviewPageKt.previewSection(this.state, composer, iUpdateChangedFlags4);
                return unitValue;
        }
    }
}
