/*
 * Creates instances by calling dynamicMethod(4) on the given ProtoMessage and returning its result
 * unchanged.
 */
package com.welnozo.keep.obfuscated;

public final class MessageInstanceFactory implements InstanceCreator {
    @Override
    public final Object newInstance(Object message) {
        return ((ProtoMessage) message).dynamicMethod(4);
    }
}
