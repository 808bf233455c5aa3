/*
 * Defines a message type whose single dispatch method f answers each generic request by number. It
 * can return a new instance, a wrapper around the shared default instance, a field schema, the
 * default instance itself, a lazily built parser, or a fixed byte. The static block creates the
 * default instance once and passes it, with the class, to Sg0.h.
 */
package com.welnozo.keep.obfuscated;

public final class FilterConfigMessage extends Sg0 implements GeneratedMessageFactory {
    private static final FilterConfigMessage DEFAULT_INSTANCE;
    private static volatile mi0<FilterConfigMessage> PARSER;
    private int bitField0;
    private boolean enabled;
    private float scaleFactor;
    private int zzok;
    private int zzol;
    private int zzom;
    private boolean zzon;

    static {
        FilterConfigMessage message = new FilterConfigMessage();
        DEFAULT_INSTANCE = message;
        Sg0.h(FilterConfigMessage.class, message);
    }

    @Override
    public final Object f(int method) {
        // method is one-based: 1 is subtracted to index ordinalMap, so a method of 0 throws
        // ArrayIndexOutOfBoundsException.
        switch (EnumOrdinalMap.ordinalMap[method - 1]) {
            case 1:
                return new FilterConfigMessage();
            case 2:
                return new SerializedWrapper(DEFAULT_INSTANCE);
            case 3:
                Object[] objects = {"", "zzok", EnumVerifiers.FIRST_VERIFIER, "zzol", EnumVerifiers.SECOND_VERIFIER, "zzom", EnumVerifiers.THIRD_VERIFIER, "", "zzon", ""};
                FilterConfigMessage message = DEFAULT_INSTANCE;
                return new ProtoRawMessage(message, "", objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                mi0 parser = PARSER;
                // Double-checked locking: PARSER is volatile, and the second read inside the lock
                // stops two threads from each creating and publishing their own parser.
                if (parser == null) {
                    synchronized (FilterConfigMessage.class) {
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
