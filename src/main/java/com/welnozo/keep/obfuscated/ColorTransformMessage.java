/*
 * Message type whose dynamicMethod answers framework requests by code: it creates instances,
 * supplies the shared default instance and its message info, and lazily builds one parser. The
 * static block creates the default instance and registers it with GeneratedMessage when the class
 * loads.
 */
package com.welnozo.keep.obfuscated;

public final class ColorTransformMessage extends GeneratedMessage
        implements GeneratedMessageFactory {
    private static final ColorTransformMessage DEFAULT_INSTANCE;
    private static volatile Parser<ColorTransformMessage> PARSER;
    private int bitField0;
    private float transformA;
    private float transformB;
    private float transformC;
    private float transformD;
    private float transformE;
    private float transformF;

    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        // methodToInvoke is looked up in EnumOrdinalMap.ordinalMap at index methodToInvoke - 1
        // before dispatch. A mapped value outside 1..7 throws UnsupportedOperationException.
        switch (EnumOrdinalMap.ordinalMap[methodToInvoke - 1]) {
            case 1:
                return new ColorTransformMessage();
            case 2:
                return new SerializedWrapper(DEFAULT_INSTANCE);
            case 3:
                return new ProtoMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                // PARSER is created at most once through double-checked locking. Because the field
                // is volatile, threads that read it outside the lock see the instance written
                // inside it.
                Parser<ColorTransformMessage> parser = PARSER;
                if (parser == null) {
                    synchronized (ColorTransformMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case 6:
                return Byte.valueOf((byte) 1);
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        ColorTransformMessage defaultInstance = new ColorTransformMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(ColorTransformMessage.class, defaultInstance);
    }
}
