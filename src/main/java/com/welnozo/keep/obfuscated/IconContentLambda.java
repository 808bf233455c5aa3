/*
 * Compose content lambda that draws one of two pieces of UI, chosen by which constructor built it.
 * Variant 0 draws DockMirrorButton with an ImageVector icon, and variant 1 draws
 * CollaborationLockedDockBanner, where the icon slot holds a content function instead. Both pass
 * on the stored label, enabled flag, action and modifier, along with the stored changed flags
 * after the lowest bit is set.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class IconContentLambda extends ComposeLambda implements BiCallback {
    public final int variant;
    public final String label;
    /**
     * Declared as Object because variant 0 stores an ImageVector here while variant 1 stores a
     * content function. Each invoke branch casts it back to the matching type.
     */
    public final Object icon;
    public final boolean enabled;
    public final LambdaFunction action;
    public final Modifier modifier;
    public final int changedFlags;

    public IconContentLambda(String label, ImageVector icon, boolean enabled, ComposeNodeFactory action, Modifier modifier, int changedFlags) {
        super(2);
        this.variant = 0;
        this.label = label;
        this.icon = icon;
        this.enabled = enabled;
        this.action = (ComposeLambda) action;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The lowest bit is set on the captured flags before they go through updateChangedFlags
        // and on to the drawn composable.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        switch (variant) {
            case 0:
                CanvasEditorChromeKt.DockMirrorButton(this.label, (ImageVector) this.icon, this.enabled, (ComposeNodeFactory) this.action, this.modifier, composer, i);
                return UnitValue.INSTANCE;
            // Only the second constructor sets variant 1, so this branch always sees a content
            // function in icon.
            default:
                CollaborationLockedDockKt.CollaborationLockedDockBanner(this.label, this.enabled, (ComposeNodeFactory) this.icon, (ComposeNodeFactory) this.action, this.modifier, composer, i);
                return UnitValue.INSTANCE;
        }
    }

    public IconContentLambda(String label, boolean enabled, ComposeNodeFactory icon, ComposeNodeFactory action, Modifier modifier, int changedFlags) {
        super(2);
        this.variant = 1;
        this.label = label;
        this.enabled = enabled;
        this.icon = (ContentFunction) icon;
        this.action = action;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }
}
