/*
 * Generated protobuf-lite-style message with a registered default instance and private fields for
 * a description, a label, a timestamp, a bit field and three nested messages. newMessageInstance
 * picks by method number what to return: a new instance, a builder wrapper, schema info, the
 * default instance, or the shared parser.
 */
package com.welnozo.keep.obfuscated;

public final class ProtoMessage2 extends GeneratedMessage implements GeneratedMessageFactory {
    private static volatile Parser parserCache;
    private static final ProtoMessage2 DEFAULT_INSTANCE;

    static {
        ProtoMessage2 Converter = new ProtoMessage2();
        DEFAULT_INSTANCE = Converter;
        registerDefaultInstance(ProtoMessage2.class, Converter);
    }

    private int bitField;
    private String description = "";
    private ProtoFieldA headerDetails;
    private String label = "";
    private long timestamp;
    private ProtoFieldC lastUpdate;
    private ProtoFieldB statusInfo;

    @Override
    public final Object newMessageInstance(int methodToInvoke) {
        // The method number is shifted down by one to index ordinalMap, so a value of 0 or below
        // throws ArrayIndexOutOfBoundsException, and mapped values outside 1 to 7 reach the
        // default branch and throw.
        switch (EnumOrdinalMap.ordinalMap[((methodToInvoke) - 1)]) {
            case 1:
                return new ProtoMessage2();
            case 2:
                return new SerializedWrapper(DEFAULT_INSTANCE);
            case 3:
                Object[] objects = new Object[]{"", "", "", "", "", "", ""};
                ProtoMessage2 protoField = DEFAULT_INSTANCE;
                return new ProtoMessageInfo(protoField,
                        "",
                        objects);
            case 4:
                return DEFAULT_INSTANCE;
            case 5:
                Parser protoMessage2Parser = ProtoMessage2.parserCache;
                // Double-checked locking: the volatile field lets the unlocked read see a fully
                // built parser, and the second check under the class lock keeps two threads from
                // each creating one.
                if (protoMessage2Parser == null) {
                    synchronized (ProtoMessage2.class) {
                        protoMessage2Parser = ProtoMessage2.parserCache;
                        if (protoMessage2Parser == null) {
                            protoMessage2Parser = new DefaultParser();
                            ProtoMessage2.parserCache = protoMessage2Parser;
                        }
                    }
                }
                return protoMessage2Parser;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
