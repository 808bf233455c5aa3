/*
 * Builds, once at class load, a static ComponentSpec for ComponentApi. It has a dependency on
 * ContextComponent, is registered through ViewFactory against ComponentImpl, and uses
 * ArtworkMediaHelper.FACTORY as its factory.
 */
package com.welnozo.keep.obfuscated;

public abstract class ComponentDescriptor implements ComponentApi {
    public static final ComponentSpec COMPONENT;

    static {
        ComponentBuilder r = ComponentSpec.builder(ComponentApi.class);
        r.addDependency(new ComponentDependency(ContextComponent.class, 1, 0));
        ViewFactory.registerEntry(ComponentImpl.class, 1, 0, r);
        r.factory = ArtworkMediaHelper.FACTORY;
        COMPONENT = r.build();
    }
}
