/*
 * When the class is initialized, builds once a static ComponentDescriptor for this type that
 * declares a dependency on Context and uses the CONTEXT_BOUND factory.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;

public abstract class ContextBoundComponent implements ComponentModule {
    public static final ComponentDescriptor component;

    static {
        Class<Context> contextClass = Context.class;
        ComponentBuilder builder = ComponentDescriptor.builder(ContextBoundComponent.class);
        ComponentDependencies.addDependency(contextClass, 1, 0, builder);
        builder.factory = ComponentFactories.CONTEXT_BOUND;
        component = builder.build();
    }
}
