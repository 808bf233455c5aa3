/*
 * Builds a LiteMessage by editing one working message and freezing it on demand. buildPartial
 * makes the working message immutable through its schema and sets isBuilt. mergeFrom and
 * mergeFromBytes first call ensureMutable, which moves the builder onto a fresh copy, so a message
 * already handed out is not altered by later merges. build adds a required-field check on top of
 * buildPartial. Schemas come from SchemaRegistry, looked up by the message's runtime class.
 */
package com.welnozo.keep.obfuscated;

import java.io.IOException;

public abstract class MessageBuilder implements Duplicable {
    public final LiteMessage defaultInstance;
    public LiteMessage message;
    public boolean isBuilt;

    public MessageBuilder(LiteMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
        // ensureMutable makes its fresh copies with this same dispatch(4) call, applied to the
        // current message.
        this.message = (LiteMessage) defaultInstance.dispatch(4);
        this.isBuilt = false;
    }

    /**
     * Merges source into target in place, using the schema for target's class.
     */
    public static void mergeInto(LiteMessage target, LiteMessage source) {
        SchemaRegistry schemaRegistry = SchemaRegistry.INSTANCE;
        schemaRegistry.schemaFor(target.getClass()).merge(target, source);
    }

    @Override
    public final Object clone() {
        // Calling buildPartial freezes this builder's message, so this builder will copy before
        // its next merge, while the clone merges its own separate copy.
        MessageBuilder cloneBuilder = (MessageBuilder) this.defaultInstance.dispatch(5);
        cloneBuilder.mergeFrom(buildPartial());
        return cloneBuilder;
    }

    public final void mergeFrom(LiteMessage other) {
        if (this.isBuilt) {
            ensureMutable();
            this.isBuilt = false;
        }
        mergeInto(this.message, other);
    }

    /**
     * Parses bytes from offset 0 up to length, merging into the working message.
     */
    public final void mergeFromBytes(byte[] bytes, int length, LazyRegistry lazyRegistry) {
        try {
            if (this.isBuilt) {
                ensureMutable();
                this.isBuilt = false;
            }
            try {
                if (false) {
                    throw (InvalidMessageException) null;
                }
                SchemaRegistry schemaRegistry = SchemaRegistry.INSTANCE;
                LiteMessage current = this.message;
                SchemaHandler schema = schemaRegistry.schemaFor(current.getClass());
                LiteMessage target = this.message;
                Holder3 holder = new Holder3();
                schema.mergeBytes(target, bytes, 0, length, holder);
                return;
            } catch (InvalidMessageException e) {
                throw e;
            } catch (IndexOutOfBoundsException e) {
                throw InvalidMessageException.truncated();
            } catch (IOException e) {
                throw new RuntimeException("Reading from byte array should not throw IOException.", e);
            }
        } catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    /**
     * Copies every current field into a new message and switches to it, leaving the frozen one as
     * it was.
     */
    public final void ensureMutable() {
        LiteMessage copy = (LiteMessage) this.message.dispatch(4);
        mergeInto(copy, this.message);
        this.message = copy;
    }

    public final LiteMessage buildPartial() {
        // A second call returns the same frozen message without freezing it again.
        if (this.isBuilt) {
            return this.message;
        }
        LiteMessage current = this.message;
        SchemaRegistry schemaRegistry = SchemaRegistry.INSTANCE;
        schemaRegistry.schemaFor(current.getClass()).makeImmutable(current);
        this.isBuilt = true;
        return this.message;
    }

    public final LiteMessage build() {
        LiteMessage built = buildPartial();
        boolean initialized = true;
        // 1 means known to be initialized, 0 known not to be; anything else asks the schema.
        byte memoized = (Byte) built.dispatch(1);
        if (memoized != 1) {
            if (memoized == 0) {
                initialized = false;
            } else {
                SchemaRegistry schemaRegistry = SchemaRegistry.INSTANCE;
                initialized = schemaRegistry.schemaFor(built.getClass()).isInitialized(built);
                built.dispatch(2);
            }
        }
        // The error does not name the missing fields.
        if (!initialized) {
            throw new MissingFieldsException("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
        }
        return built;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
