/*
 * Builds one static component description when the class loads. Its builder lists Context and
 * PreferenceStore as dependencies and sets a factory before build is called.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;

public abstract class ComponentRegistrar2 {
    public static final xi component;

    static {
        ComponentBuilder builder = xi.a(ComponentRegistrar2.class);
        builder.addDependency(new to(Context.class, 1, 0));
        builder.addDependency(new to(PreferenceStore.class, 1, 0));
        ViewFactory.registerEntry(ComponentProvider.class, 1, 0, builder);
        builder.factory = BeadPaletteUtils.TYPE_24;
        component = builder.build();
    }
}
