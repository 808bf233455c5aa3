/*
 * Sets accessibility semantics on a node: the captured text becomes its content description, its
 * role becomes Image, and the lambda returns Unit.
 */
package com.welnozo.keep.obfuscated;

import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class ContentDescriptionSemantics extends LambdaBase implements Callback2 {
    public final String $contentDescription;

    public ContentDescriptionSemantics(String str) {
        super(1);
        this.$contentDescription = str;
    }

    @Override
    public final Object invoke(Object obj) {
        SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
        SemanticsPropertiesKt.setContentDescription(semantics, this.$contentDescription);
        SemanticsPropertiesKt.setRole_kuIjeqM(semantics, Role.Companion.getImage_o7Vup1c());
        return UnitValue.INSTANCE;
    }
}
