/*
 * A message class whose default instance is registered when the class loads. dynamicMethod maps
 * the request code through EnumOrdinalMap and returns one of several results: a new instance, a
 * wrapper around the default instance, message info built from empty strings, the default instance
 * itself, a shared lazily created parser, the byte 1, or null.
 */
package com.welnozo.keep.obfuscated;

public final class ProtoMessage3 extends GeneratedMessage implements GeneratedMessageFactory {
    private static volatile MessageParser<ProtoMessage3> parser;
    private static final ProtoMessage3 DEFAULT_INSTANCE = new ProtoMessage3();
    private int bitField0_;
    private HeadMessage head_;
    private int value_;
    private BodyMessage body_;
    private TailMessage tail_;

    static {
        GeneratedMessage.registerDefaultInstance(ProtoMessage3.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method) {
        // method must be at least 1 and within the map. The mapped ordinal, not the raw code,
        // picks the case, and an unmapped ordinal throws UnsupportedOperationException.
        switch (EnumOrdinalMap.ordinalMap[method - 1]) {
            case 1:
                return new ProtoMessage3();
            case 2:
                return new SerializedWrapper(DEFAULT_INSTANCE);
            case 3: {
                Object[] objects = new Object[]{"", "", "", "", ""};
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                // Double-checked locking: the volatile field is read once outside the lock and
                // again inside it, so only one parser is created even when threads race.
                Object parser = ProtoMessage3.parser;
                if (parser == null) {
                    synchronized (ProtoMessage3.class) {
                        parser = ProtoMessage3.parser;
                        if (parser == null) {
                            parser = new DefaultMessageParser();
                            ProtoMessage3.parser = (MessageParser) parser;
                        }
                    }
                }
                return parser;
            }
            case 6:
                return Byte.valueOf((byte) 1);
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
