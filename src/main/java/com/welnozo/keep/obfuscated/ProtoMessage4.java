/*
 * Protobuf lite message class whose single default instance is built and registered with
 * GeneratedMessage when the class loads. dynamicMethod is the one entry point for framework
 * requests: it maps each request number through EnumOrdinalMap.ordinalMap and answers with a new
 * message, a builder, message info, the default instance, a shared parser or a fixed value.
 * newBuilder goes through the same switch.
 */
package com.welnozo.keep.obfuscated;

public final class ProtoMessage4 extends GeneratedMessage implements Message2 {
    private static final ProtoMessage4 DEFAULT_INSTANCE;
    private int bitField;
    private FirstFieldMessage firstSubmessage;
    private ProtoMessage2 secondSubmessage;
    private SyncEnvelopeMessage thirdSubmessage;
    private int flags;
    private static volatile MessageParser<ProtoMessage4> PARSER;

    public static ProtoMessage4Builder newBuilder() {
        // Request 5 is mapped through the ordinal table, so the table decides which branch
        // answers; the result is cast to ProtoMessage4Builder.
        return (ProtoMessage4Builder) ((MessageBuilder) DEFAULT_INSTANCE
                .dynamicMethod(5));
    }

    static {
        DEFAULT_INSTANCE = new ProtoMessage4();
        GeneratedMessage.registerDefaultInstance(ProtoMessage4.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(final int method) {
        // Request numbers start at 1, and request 1 reads the table's first slot.
        switch (EnumOrdinalMap.ordinalMap[method - 1]) {
            case 1: {
                return new ProtoMessage4();
            }
            case 2: {
                return new ProtoMessage4Builder(ProtoMessage4.DEFAULT_INSTANCE);
            }
            case 3: {
                final Object[] objects = {"", "", "", "", ""};
                final ProtoMessage4 defaultInstance = ProtoMessage4.DEFAULT_INSTANCE;
                return new ProtoMessageInfo(defaultInstance, "", objects);
            }
            case 4: {
                return ProtoMessage4.DEFAULT_INSTANCE;
            }
            case 5: {
                // Creates one parser on first use, with a second check under the class lock so
                // concurrent callers share the same instance.
                Object parser = ProtoMessage4.PARSER;
                if (parser == null) {
                    synchronized (ProtoMessage4.class) {
                        parser = ProtoMessage4.PARSER;
                        if (parser == null) {
                            parser = new DefaultParser();
                            ProtoMessage4.PARSER = (MessageParser) parser;
                        }
                    }
                }
                return parser;
            }
            case 6: {
                return (byte) 1;
            }
            case 7: {
                return null;
            }
            // Table values outside 1 to 7 are refused.
            default: {
                throw new UnsupportedOperationException();
            }
        }
    }
}
