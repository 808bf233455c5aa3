/*
 * Builder over a GeneratedMessage that only forwards the message to MessageBuilder.
 */
package com.welnozo.keep.obfuscated;

public final class SerializedWrapper extends MessageBuilder implements GeneratedMessageFactory {
    public SerializedWrapper(GeneratedMessage generatedMessage) {
        super(generatedMessage);
    }
}
