/*
 * Final subclass of vG that adds nothing and forwards both constructor arguments unchanged.
 */
package com.welnozo.keep.obfuscated;

public final class EventDispatcher extends vG {
    public EventDispatcher(final CG configuration, final DescriptorHolder descriptorHolder) {
        super(configuration, descriptorHolder);
    }
}
