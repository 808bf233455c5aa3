/*
 * Holds a repeated list of CatalogEntry messages and parses one from bytes. A default instance is
 * built and registered when the class loads. dynamicMethod maps an action code through
 * DispatchTable.actions to message operations such as building, parsing and returning the default
 * instance. parseFrom drives that dispatcher together with the schema registry to fill, freeze and
 * validate a message.
 */
package com.welnozo.keep.obfuscated;

import java.io.IOException;

public final class Catalog extends GeneratedMessageBase implements ResultProvider {
    private static final Catalog defaultInstance;
    private static volatile Parser<Catalog> parser;
    /**
     * Starts as the shared ObjectArrayList.EMPTY_LIST, and getEntries returns that list until
     * entries are merged in.
     */
    private ValueSource3<CatalogEntry> entries_ = ObjectArrayList.EMPTY_LIST;

    static {
        Catalog catalog = new Catalog();
        defaultInstance = catalog;
        GeneratedMessageBase.registerDefaultInstance(Catalog.class, catalog);
    }

    public static Catalog getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // The argument is looked up at actions[i - 1], so codes start at 1. A looked-up value
        // outside 1 to 7 throws UnsupportedOperationException.
        switch (DispatchTable.actions[i - 1]) {
            case 1:
                return new Catalog();
            case 2:
                return new CatalogBuilder(defaultInstance);
            case 3:
                return new MessageInfoWrapper(defaultInstance, "", new Object[]{"", CatalogEntry.class});
            case 4:
                return defaultInstance;
            case 5:
                Parser<Catalog> parser2 = parser;
                // Double-checked locking: the volatile field is read once without the lock and
                // again inside it, so only one LazyParser is stored even if threads race.
                if (parser2 == null) {
                    synchronized (Catalog.class) {
                        parser2 = parser;
                        if (parser2 == null) {
                            parser2 = new LazyParser();
                            parser = parser2;
                        }
                    }
                }
                return parser2;
            case 6:
                return (byte) 1;
            case 7:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static Catalog parseFrom(byte[] bArr) throws InvalidMessageException {
        GeneratedMessageBase generatedMessageBase = (GeneratedMessageBase) defaultInstance.dynamicMethod(4);
        MessageSchemaRegistry messageSchemaRegistry;
        try {
            messageSchemaRegistry = MessageSchemaRegistry.INSTANCE;
            MessageSchema schemaFor = messageSchemaRegistry.schemaFor(generatedMessageBase.getClass());
            Holder3 holder3 = new Holder3();
            // Merges the whole array, from offset 0 to bArr.length, into the message and then
            // makes it immutable. A null array fails at bArr.length.
            schemaFor.mergeFrom(generatedMessageBase, bArr, 0, bArr.length, holder3);
            messageSchemaRegistry.schemaFor(generatedMessageBase.getClass()).makeImmutable(generatedMessageBase);
            if (generatedMessageBase.bitField != 0) {
                throw new RuntimeException();
            }
        } catch (IOException e) {
            // An IOException whose cause is already an InvalidMessageException is rethrown as that
            // cause, and any other IOException is wrapped with its message. An
            // IndexOutOfBoundsException becomes truncatedMessage.
            if (e.getCause() instanceof InvalidMessageException) {
                throw ((InvalidMessageException) e.getCause());
            }
            throw new InvalidMessageException(e.getMessage());
        } catch (IndexOutOfBoundsException e2) {
            throw InvalidMessageException.truncatedMessage();
        }
        boolean z = true;
        // A cached byte of 1 means initialized and 0 means not initialized. Any other value asks
        // the schema's isInitialized and then calls dynamicMethod(2). A false result throws
        // InvalidMessageException.
        byte byteValue = ((Byte) generatedMessageBase.dynamicMethod(1)).byteValue();
        if (byteValue != 1) {
            if (byteValue == 0) {
                z = false;
            } else {
                z = messageSchemaRegistry.schemaFor(generatedMessageBase.getClass()).isInitialized(generatedMessageBase);
                generatedMessageBase.dynamicMethod(2);
            }
        }
        if (!z) {
            IllegalEnumException illegalEnumException = new IllegalEnumException();
            throw new InvalidMessageException(illegalEnumException.getMessage());
        }
        return (Catalog) generatedMessageBase;
    }

    public final ValueSource3 getEntries() {
        return this.entries_;
    }
}
