/*
 * Forwards its GeneratedMessage to MessageBuilder and adds no behavior.
 */
package com.welnozo.keep.obfuscated;

public final class WrappedAdapter extends MessageBuilder implements GeneratedMessageFactory {
    public WrappedAdapter(GeneratedMessage message) {
        super(message);
    }
}
