/*
 * A protocol message with an int, a ConsentStateMessage, a SessionRecord and a list of enum
 * values. The static block creates DEFAULT_INSTANCE and registers it with ProtoMessageBase.
 * dynamicMethod then maps a method code through InvokeSwitchMap.methodOrdinals to a new instance,
 * a serialized wrapper, the message info, the default instance, a parser created on first use, the
 * byte 1, or null.
 */
package com.welnozo.keep.obfuscated;

public final class SyncEnvelopeMessage extends ProtoMessageBase implements GeneratedMessageFactory {
    private static volatile MessageParser<SyncEnvelopeMessage> PARSER;
    private static final SyncEnvelopeMessage DEFAULT_INSTANCE;
    // Field names are resolved by reflection through the message info
    private int zzbm;
    private ConsentStateMessage zzpk;
    private SessionRecord zzpl;
    /**
     * Starts as EmptyProtoList.EMPTY rather than null, so the field holds a list from
     * construction.
     */
    private ProtoList<ProtoEnumValue> zzpm = EmptyProtoList.EMPTY;

    static {
        SyncEnvelopeMessage defaultInstance = new SyncEnvelopeMessage();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessageBase.registerDefault(SyncEnvelopeMessage.class,
                defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // The code minus one indexes methodOrdinals, so a code of 0 or one past the array's length
        // throws ArrayIndexOutOfBoundsException before any case runs. Ordinals with no case reach
        // UnsupportedOperationException.
        switch (InvokeSwitchMap.methodOrdinals[methodToInvoke - 1]) {
            case 1:
                return new SyncEnvelopeMessage();

            case 2:
                return new SerializedWrapper(DEFAULT_INSTANCE);

            case 3:
                return new ProtoMessageInfo(DEFAULT_INSTANCE,
                        "",
                        new Object[]{"", "", "", "",
                                ProtoEnumValue.class});

            case 4:
                return DEFAULT_INSTANCE;

            case 5:
                // Double-checked creation of one parser for the class under the class lock. The
                // volatile field and the second read stop two threads that both saw null from each
                // assigning a parser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (SyncEnvelopeMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser();
                            PARSER = parser;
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
