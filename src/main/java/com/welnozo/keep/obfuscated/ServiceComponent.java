/*
 * Builds, once at class load, the component description for ServiceInterface. It declares
 * RequiredDependency and AdditionalDependency with the same 1, 0 arguments, sets
 * ComponentFactories.serviceFactory as the factory, and then builds the spec.
 */
package com.welnozo.keep.obfuscated;

public abstract class ServiceComponent implements ServiceInterface {
    public static final ComponentSpec component;

    static {
        ComponentSpecBuilder builder = ComponentSpec.builder(ServiceInterface.class);
        builder.add(new DependencySpec(RequiredDependency.class, 1, 0));
        ComponentBuilders.addDependency(AdditionalDependency.class, 1, 0, builder);
        builder.factory = ComponentFactories.serviceFactory;
        component = builder.build();
    }
}
