/*
 * Message type with one shared default instance, registered with LiteMessage when the class loads.
 * dispatch maps a code through MethodSwitchMap.values and returns, by case, one of the following:
 * a new message, a SerializedWrapper over the default, a ProtoRawMessage, the default itself, a
 * lazily created parser, the byte 1 or null. Any other mapped value throws
 * UnsupportedOperationException.
 */
package com.welnozo.keep.obfuscated;

public final class ProtoMessage extends LiteMessage implements Message2 {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private static volatile MessageParser<ProtoMessage> PARSER;
    private int bitField;
    private int firstValue;
    private int secondValue;
    private String name = "";

    static {
        ProtoMessage protoMessage = new ProtoMessage();
        DEFAULT_INSTANCE = protoMessage;
        // Registration happens after DEFAULT_INSTANCE is assigned, so a lookup by class finds the
        // finished default.
        LiteMessage.registerDefault(ProtoMessage.class, protoMessage);
    }

    @Override
    public final Object dispatch(int i) {
        // The method code is translated through the generated switch table.
        switch (MethodSwitchMap.values[i - 1]) {
            case 1:
                return new ProtoMessage();
            case 2:
                return new SerializedWrapper(DEFAULT_INSTANCE);
            case 3:
                Object[] objArr = {"", "", EnumVerifiers.firstFieldVerifier, "", EnumVerifiers.secondFieldVerifier, ""};
                ProtoMessage protoMessage = DEFAULT_INSTANCE;
                return new ProtoRawMessage(protoMessage, "", objArr);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // Double-checked locking: PARSER is volatile and is read again under the class
                // lock, so racing threads create only one ProtoParser.
                Object parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ProtoParser();
                            PARSER = (MessageParser) parser;
                        }
                    }
                }
                return parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
