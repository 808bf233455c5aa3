/*
 * Chains several message factories. Both methods walk factories in array order, so the first
 * factory whose isSupported accepts the class gives the answer.
 */
package com.welnozo.keep.obfuscated;

public final class CompositeFactory implements MessageFactory {
    public MessageFactory[] factories;

    @Override
    public final boolean isSupported(Class cls) {
        for (MessageFactory messageFactory : this.factories) {
            if (messageFactory.isSupported(cls)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final MessageInfo factoryFor(Class cls) {
        for (MessageFactory messageFactory : this.factories) {
            if (messageFactory.isSupported(cls)) {
                return messageFactory.factoryFor(cls);
            }
        }
        // No factory matched, so this throws UnsupportedOperationException naming the class. With
        // an empty factories array, every class ends up here.
        String name = cls.getName();
        throw new UnsupportedOperationException(name.length() != 0 ? "No factory is available for message type: ".concat(name) : new String("No factory is available for message type: "));
    }
}
