/*
 * Schema for protobuf lite messages whose content is handled through their unknown-field sets:
 * merging, sizing, hashing and equality each look only at GeneratedMessage.unknownFields.
 * getSerializedSize caches its result in the set's memoizedSerializedSize. newInstance builds a
 * mutable message from the default instance supplied by the third constructor argument.
 */
package com.welnozo.keep.obfuscated;

public final class MessageSchema implements LiteSchema
{
    public final UnknownFieldSupport messageInfo;
    public final ExtensionSupport defaultInstance;
    public final InstanceFactory extensionSchema;

    /**
     * A null second argument raises a NullPointerException through throw null, before
     * defaultInstance and extensionSchema are assigned.
     */
    public MessageSchema(UnknownFieldSupport messageInfo, ExtensionSupport defaultInstance, InstanceFactory extensionSchema)
    {
        this.messageInfo = messageInfo;
        if (defaultInstance == null)
        {
            throw null;
        }
        else
        {
            this.defaultInstance = defaultInstance;
            this.extensionSchema = extensionSchema;
        }
    }

    @Override
    public final void mergeFrom(GeneratedMessage message, GeneratedMessage other)
    {
        // Delegates entirely to SchemaMerging, using the first constructor argument.
        SchemaMerging.mergeUnknownFields(this.messageInfo, message, other);
    }

    @Override
    public final void makeImmutable(Object message)
    {
        ((GeneratedMessage) message).unknownFields.isMutable = false;
        ExtensionAccess.requireExtendable(message);
        throw null;
    }

    @Override
    public final boolean isInitialized(Object message)
    {
        ExtensionAccess.requireExtendable(message);
        throw null;
    }

    @Override
    public final int getSerializedSize(Object message)
    {
        UnknownFieldSet unknownFields = ((GeneratedMessage) message).unknownFields;
        // -1 marks a size not yet computed; any other value is returned as it is.
        int size = unknownFields.memoizedSerializedSize;
        if (size == -1)
        {
            size = 0;

            for (int i = 0; i < unknownFields.count; ++i)
            {
                // Shifting off the low three bits of a tag leaves the field number; for example,
                // tag 26 gives field 3.
                int fieldNumber = unknownFields.tags[i] >>> 3;
                ByteSequence value = (ByteSequence) unknownFields.objects[i];
                // Each entry is sized as a group item: the field-1 tag counted twice for its start
                // and end markers, the field number as a uint32 at field 2, and the value as bytes
                // at field 3.
                int tagSize = OutputSizes.computeTagSize(1) << 1;
                int numberSize = OutputSizes.computeUInt32Size(2, fieldNumber) + tagSize;
                size += OutputSizes.computeBytesSize(3, value) + numberSize;
            }

            // cache the computed size
            unknownFields.memoizedSerializedSize = size;
        }
        return size;
    }

    @Override
    public final void mergeFromBytes(Object message, byte[] data, int position, int limit, ParseContext context)
    {
        GeneratedMessage generated = (GeneratedMessage) message;
        // A message still pointing at the shared default set gets its own set, so later writes
        // don't change the shared default.
        if (generated.unknownFields == UnknownFieldSet.DEFAULT_INSTANCE)
        {
            generated.unknownFields = UnknownFieldSet.newInstance();
        }

        throw new ClassCastException();
    }

    @Override
    public final int computeHashCode(GeneratedMessage message)
    {
        // The hash comes from the unknown-field set alone, which matches messagesEqual.
        return message.unknownFields.hashCode();
    }

    @Override
    public final boolean messagesEqual(GeneratedMessage message, Object other)
    {
        // Casts other, so an argument that is not a GeneratedMessage raises ClassCastException.
        if (!message.unknownFields.equals(((GeneratedMessage) other).unknownFields))
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    @Override
    public final void writeTo(Object message, FieldWriter writer)
    {
        ExtensionAccess.requireExtendable(message);
        throw null;
    }

    @Override
    public final Object newInstance()
    {
        // Asks the extension schema object for its default instance and returns a new mutable
        // instance made from it.
        return this.extensionSchema.getDefaultInstance().newMutableInstance();
    }
}
