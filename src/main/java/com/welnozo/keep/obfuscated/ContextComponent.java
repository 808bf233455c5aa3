/*
 * Declares a static component spec for this type that depends on Context. Object creation is
 * delegated to the factory BeadPaletteUtils.TYPE_22.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;

public abstract class ContextComponent implements Registrar {
    public static final ComponentSpec COMPONENT;

    static {
        Class<Context> cls = Context.class;
        ComponentBuilder builder = ComponentSpec.builder(ContextComponent.class);
        DependencyUtils.addDependency(cls, 1, 0, builder);
        builder.factory = BeadPaletteUtils.TYPE_22;
        COMPONENT = builder.build();
    }
}
