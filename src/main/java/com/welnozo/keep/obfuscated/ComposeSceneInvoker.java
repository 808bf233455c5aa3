/*
 * Composable restart lambda holding a project model, a ComposeNodeFactory state and saved change
 * flags. When invoked with a Composer it re-calls one of two sheets, picked by $r8$classId. A
 * value of 0 shows the material list sheet, and any other value shows the realistic preview sheet.
 * Both sheets get the same model and state.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeSceneInvoker extends Lambda implements SuspendFunction {
    public final PixelArtProject $model;
    public final ComposeNodeFactory $state;
    public final int $$changed;
    /**
     * Picks the body in invoke; only 0 is special-cased, every other value falls to the default
     * branch.
     */
    public final int $r8$classId;

    public ComposeSceneInvoker(PixelArtProject pixelArtProjectVar, ComposeNodeFactory composeNodeFactory, int i, int i2) {
        super(2);
        this.$r8$classId = i2;
        this.$model = pixelArtProjectVar;
        this.$state = composeNodeFactory;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UnitValue unitValue = UnitValue.INSTANCE;
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The saved flags get their lowest bit set and pass through updateChangedFlags
                // before being handed to the sheet, so the re-call uses adjusted flags rather than
                // the raw ones.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ComposeNodeFactory stateMontage = this.$state;
                MaterialSheets.showMaterialListSheet(this.$model, stateMontage, composer, iUpdateChangedFlags);
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ComposeNodeFactory stateMontage2 = this.$state;
                PreviewSheetComponents.RealisticPreviewSheet(this.$model, stateMontage2, composer2, iUpdateChangedFlags2);
        }
        return unitValue;
    }
}
