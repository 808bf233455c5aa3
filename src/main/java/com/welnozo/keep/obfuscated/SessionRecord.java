/*
 * Message type built on ProtoMessageBase, with a bit field, a start time and an end time. A static
 * block creates the shared default instance and registers it with the base class when the class
 * loads. dynamicMethod answers requests by number. It can return a new instance, a
 * SerializedWrapper around the default, a ProtoMessageInfo, the default itself, a parser, the byte
 * 1 or null.
 */
package com.welnozo.keep.obfuscated;

public final class SessionRecord extends ProtoMessageBase implements GeneratedMessageFactory {
    private static final SessionRecord DEFAULT_INSTANCE;
    private static volatile MessageParser<SessionRecord> parser;
    private int bitField0;
    private long endTime;
    private long startTime;

    static {
        SessionRecord defaultInstance = new SessionRecord();
        DEFAULT_INSTANCE = defaultInstance;
        ProtoMessageBase.registerDefaultInstance(SessionRecord.class, defaultInstance);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object dynamicMethod(int method) {
        // method is 1-based because it indexes ordinalMap at method - 1. A mapped value outside 1
        // to 7 throws UnsupportedOperationException.
        switch (EnumOrdinalMap.ordinalMap[method - 1]) {
            case 1:
                return new SessionRecord();
            case 2:
                return new SerializedWrapper(SessionRecord.DEFAULT_INSTANCE);
            case 3:
                Object[] objects = {"",
                        "",
                        ""};
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "",
                        objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5: {
                // The volatile field is read once without a lock, then read again under the class
                // lock. This way only one DefaultParser is created and stored, even when several
                // threads race.
                Object currentParser = parser;
                if (currentParser == null) {
                    synchronized (SessionRecord.class) {
                        currentParser = parser;
                        if (currentParser == null) {
                            currentParser = new DefaultParser();
                            parser = (MessageParser) currentParser;
                        }
                    }
                }

                return currentParser;
            }
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
