/*
 * Encodes and decodes WorkListItem as eight elements in fixed index order. id, title, thumbnail,
 * gridWidth and gridHeight are required, while tags, nickname and avatar are optional nullable
 * strings. serialize always writes the five required values and writes an optional one only when
 * it is non-null or the encoder asks for defaults. deserialize either reads all elements in order
 * or loops over whatever indices the decoder reports, setting one mask bit per element read. That
 * mask goes to the WorkListItem constructor along with the values, and the descriptor and INSTANCE
 * are built once in the static initializer.
 */
package com.welnozo.keep.obfuscated;

public final class WorkListItemSerializer implements TypedSerializer {
    public static final WorkListItemSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        final WorkListItemSerializer workListItemSerializer = new WorkListItemSerializer();
        INSTANCE = workListItemSerializer;
        // The order of the addElement calls fixes indices 0 to 7, which serialize, deserialize and
        // getOptionalSerializers all rely on, so these must change together.
        final PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.welnozo.keep.bead.data.WorkListItem", (TypedSerializer) workListItemSerializer, 8);
        serialDescriptor.addElement("id", false);
        serialDescriptor.addElement("title", false);
        serialDescriptor.addElement("thumbnail", false);
        serialDescriptor.addElement("gridWidth", false);
        serialDescriptor.addElement("gridHeight", false);
        // The true flag marks tags, nickname and avatar as optional, so input may omit them.
        serialDescriptor.addElement("tags", true);
        serialDescriptor.addElement("nickname", true);
        serialDescriptor.addElement("avatar", true);
        descriptor = serialDescriptor;
    }

    public WorkListItemSerializer() {}

    @Override
    public void serialize(Encoder encoder, Object item) {
        final WorkListItem value = (WorkListItem) item;
        // A null value fails here before anything is written.
        Intrinsics.checkNotNullParameter((Object)value, "value");
        final PluginGeneratedSerialDescriptor descriptor = getDescriptor();
        final CompositeEncoder beginStructure = encoder.beginStructure((SerialDescriptor)descriptor);
        beginStructure.encodeIntElement((SerialDescriptor)descriptor, 0, value.id);
        beginStructure.encodeStringElement((SerialDescriptor)descriptor, 1, value.title);
        beginStructure.encodeStringElement((SerialDescriptor)descriptor, 2, value.thumbnail);
        beginStructure.encodeIntElement((SerialDescriptor)descriptor, 3, value.gridWidth);
        beginStructure.encodeIntElement((SerialDescriptor)descriptor, 4, value.gridHeight);
        // A null tags counts as the default and is omitted unless the encoder forces defaults. A
        // non-null tags is always written, even when it is an empty string.
        if (beginStructure.shouldEncodeElementDefault((SerialDescriptor)descriptor, 5) || value.tags != null) {
            beginStructure.encodeNullableSerializableElement((SerialDescriptor)descriptor, 5, (StateChannel)NullableStringSerializer.INSTANCE, (Object)value.tags);
        }
        if (beginStructure.shouldEncodeElementDefault((SerialDescriptor)descriptor, 6) || value.nickname != null) {
            beginStructure.encodeNullableSerializableElement((SerialDescriptor)descriptor, 6, (StateChannel)NullableStringSerializer.INSTANCE, (Object)value.nickname);
        }
        if (beginStructure.shouldEncodeElementDefault((SerialDescriptor)descriptor, 7) || value.avatar != null) {
            beginStructure.encodeNullableSerializableElement((SerialDescriptor)descriptor, 7, (StateChannel)NullableStringSerializer.INSTANCE, (Object)value.avatar);
        }
        beginStructure.endStructure((SerialDescriptor)descriptor);
    }

    @Override
    public PluginGeneratedSerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public StateChannel[] getElementSerializers() {
        return CodecUtils.EMPTY_ARRAY;
    }

    @Override
    public WorkListItem deserialize(final Decoder decoder) {
        final PluginGeneratedSerialDescriptor descriptor = getDescriptor();
        final CompositeDecoder beginStructure = decoder.beginStructure((SerialDescriptor)descriptor);
        int id;
        int gridHeight;
        String thumbnail;
        String title;
        String avatar;
        String nickname;
        String tags;
        int gridWidth;
        int mask;
        // In sequential mode the decoder supplies every element in index order, so each is read
        // directly without an index loop.
        if (beginStructure.decodeSequentially()) {
            id = beginStructure.decodeIntElement((SerialDescriptor)descriptor, 0);
            title = beginStructure.decodeStringElement((SerialDescriptor)descriptor, 1);
            thumbnail = beginStructure.decodeStringElement((SerialDescriptor)descriptor, 2);
            gridWidth = beginStructure.decodeIntElement((SerialDescriptor)descriptor, 3);
            gridHeight = beginStructure.decodeIntElement((SerialDescriptor)descriptor, 4);
            final NullableStringSerializer instance = NullableStringSerializer.INSTANCE;
            tags = (String)beginStructure.decodeNullableSerializableElement((SerialDescriptor)descriptor, 5, (StateChannel)instance, null);
            nickname = (String)beginStructure.decodeNullableSerializableElement((SerialDescriptor)descriptor, 6, (StateChannel)instance, null);
            avatar = (String)beginStructure.decodeNullableSerializableElement((SerialDescriptor)descriptor, 7, (StateChannel)instance, null);
            // 255 is 0xFF, one set bit for each of the eight elements, marking all of them as
            // read.
            mask = 255;
        }
        else {
            // Elements never read keep these defaults, 0 for numbers and null for strings, with
            // their mask bits left clear.
            boolean reading = true;
            avatar = null;
            nickname = null;
            title = null;
            thumbnail = null;
            id = 0;
            gridWidth = 0;
            mask = 0;
            gridHeight = 0;
            tags = null;
            while (reading) {
                // -1 ends the loop. Each index from 0 to 7 reads that element and sets bit 1 <<
                // index.
                final int elementIndex = beginStructure.decodeElementIndex((SerialDescriptor)descriptor);
                switch (elementIndex) {
                    case -1: {
                        reading = false;
                        break;
                    }
                    case 0: {
                        id = beginStructure.decodeIntElement((SerialDescriptor)descriptor, 0);
                        // For example, input holding only the five required fields sets bits 0x1
                        // through 0x10, giving mask 0x1F (31).
                        mask |= 0x1;
                        break;
                    }
                    case 1: {
                        title = beginStructure.decodeStringElement((SerialDescriptor)descriptor, 1);
                        mask |= 0x2;
                        break;
                    }
                    case 2: {
                        thumbnail = beginStructure.decodeStringElement((SerialDescriptor)descriptor, 2);
                        mask |= 0x4;
                        break;
                    }
                    case 3: {
                        gridWidth = beginStructure.decodeIntElement((SerialDescriptor)descriptor, 3);
                        mask |= 0x8;
                        break;
                    }
                    case 4: {
                        gridHeight = beginStructure.decodeIntElement((SerialDescriptor)descriptor, 4);
                        mask |= 0x10;
                        break;
                    }
                    case 5: {
                        // The value read so far is passed as the previous value, so a repeated key
                        // is decoded with it at hand.
                        tags = (String)beginStructure.decodeNullableSerializableElement((SerialDescriptor)descriptor, 5, (StateChannel)NullableStringSerializer.INSTANCE, tags);
                        mask |= 0x20;
                        break;
                    }
                    case 6: {
                        nickname = (String)beginStructure.decodeNullableSerializableElement((SerialDescriptor)descriptor, 6, (StateChannel)NullableStringSerializer.INSTANCE, nickname);
                        mask |= 0x40;
                        break;
                    }
                    case 7: {
                        avatar = (String)beginStructure.decodeNullableSerializableElement((SerialDescriptor)descriptor, 7, (StateChannel)NullableStringSerializer.INSTANCE, avatar);
                        mask |= 0x80;
                        break;
                    }
                    default: {
                        // Any index outside 0 to 7 stops decoding with UnknownFieldException.
                        throw new UnknownFieldException(elementIndex);
                    }
                }
            }
        }
        // The structure is closed in both modes before the item is built.
        beginStructure.endStructure((SerialDescriptor)descriptor);
        // The mask comes first, then the values in index order, so elements never read arrive as 0
        // or null.
        return new WorkListItem(mask, id, title, thumbnail, gridWidth, gridHeight, tags, nickname, avatar);
    }

    @Override
    public StateChannel[] getOptionalSerializers() {
        // One serializer per element in descriptor order: ints at indices 0, 3 and 4, and
        // NullableStringSerializer elsewhere, with indices 5 to 7 passed through
        // CodecUtils.buffered.
        return new StateChannel[] { IntSerializer.INSTANCE, NullableStringSerializer.INSTANCE, NullableStringSerializer.INSTANCE, IntSerializer.INSTANCE, IntSerializer.INSTANCE, CodecUtils.buffered(NullableStringSerializer.INSTANCE), CodecUtils.buffered(NullableStringSerializer.INSTANCE), CodecUtils.buffered(NullableStringSerializer.INSTANCE) };
    }
}
