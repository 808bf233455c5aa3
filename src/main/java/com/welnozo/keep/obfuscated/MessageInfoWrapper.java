/*
 * Pairs a message with a ParsedMessageInfo built once from its class, info string and objects, and
 * reads syntax and presence from the parsed flags.
 */
package com.welnozo.keep.obfuscated;

public final class MessageInfoWrapper implements MessageSchemaInfo
{

    public final FieldReader message;
    public final ParsedMessageInfo info;

    public MessageInfoWrapper(final FieldReader message, final String infoString, final Object[] objects) {
        this.message = message;
        this.info = new ParsedMessageInfo(message.getClass(), infoString, objects);
    }

    @Override
    public final int getSyntax() {
        // Example: flags 3 gives syntax 1 and presence true; flags 0 gives syntax 2 and no
        // presence.
        return (this.info.flags & 0x1) != 0x1 ? 2 : 1;
    }

    @Override
    public final boolean hasPresence() {
        return (this.info.flags & 0x2) == 0x2;
    }

    @Override
    public final Parcelable2 getMessage() {
        return this.message;
    }

}
