/*
 * kotlinx.serialization serializer for EditorSessionManifest, a nine-element structure. The
 * descriptor built once in the static block fixes each element's index and optional flag, and
 * serialize, deserialize and childSerializers must all follow that same index order. serialize
 * writes required elements unconditionally and optional ones only when non-null or when the format
 * asks for defaults. deserialize reads elements either in declaration order or by index as the
 * decoder reports them. It records a bit per element read and passes the mask to the manifest's
 * constructor ahead of the values.
 */
package com.welnozo.keep.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class EditorSessionManifestSerializer implements GeneratedSerializer {
    /**
     * Single shared instance, created in the static block before the descriptor that refers to it.
     */
    public static final EditorSessionManifestSerializer INSTANCE;

    /**
     * Shared by every call; the element indices used below refer to its order.
     */
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        EditorSessionManifestSerializer serializer = new EditorSessionManifestSerializer();
        INSTANCE = serializer;
        // Nine elements, indices 0 to 8. The boolean after each name marks the element optional,
        // so only originalImageFileName, collabSessionId and lastFormalRevision may be absent from
        // input.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.welnozo.keep.bead.data.EditorAutosave.EditorSessionManifest", serializer, 9);
        serialDescriptor.addElement("projectId", false);
        serialDescriptor.addElement("sessionKey", false);
        serialDescriptor.addElement("beadsRevision", false);
        serialDescriptor.addElement("source", false);
        serialDescriptor.addElement("updatedAt", false);
        serialDescriptor.addElement("originalImageFileName", true);
        serialDescriptor.addElement("collabSessionId", true);
        serialDescriptor.addElement("writeFormalArtwork", false);
        serialDescriptor.addElement("lastFormalRevision", true);
        descriptor = serialDescriptor;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // The cast throws ClassCastException for any other type before the null check runs.
        EditorSessionManifest manifest = (EditorSessionManifest) value;
        Intrinsics.checkNotNullParameter(manifest, "value");
        CompositeEncoder output = encoder.beginStructure(descriptor);
        output.encodeStringElement(descriptor, 0, manifest.projectId);
        output.encodeStringElement(descriptor, 1, manifest.sessionKey);
        output.encodeLongElement(descriptor, 2, manifest.beadsRevision);
        // The import source uses the manifest's own serializer at index 3 of its childSerializers
        // array, as deserialize and childSerializers do.
        output.encodeSerializableElement(descriptor, 3, EditorSessionManifest.childSerializers[3], manifest.source);
        output.encodeStringElement(descriptor, 4, manifest.updatedAt);
        // Optional elements are written only when non-null or when the format asks for defaults,
        // so a null file name is normally left out.
        if (output.shouldEncodeElementDefault(descriptor, 5) || manifest.originalImageFileName != null) {
            output.encodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, manifest.originalImageFileName);
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || manifest.collabSessionId != null) {
            output.encodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, manifest.collabSessionId);
        }
        // writeFormalArtwork is not optional in the descriptor, so it is written unconditionally,
        // even though it sits between two optional elements.
        output.encodeBooleanElement(descriptor, 7, manifest.writeFormalArtwork);
        if (output.shouldEncodeElementDefault(descriptor, 8) || manifest.lastFormalRevision != null) {
            output.encodeNullableSerializableElement(descriptor, 8, LongSerializer.INSTANCE, manifest.lastFormalRevision);
        }
        output.endStructure(descriptor);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        // The manifest has no type parameters, so the shared empty array is returned.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        int bitmask;
        boolean writeFormalArtwork;
        ImportSource source;
        String projectId;
        Long lastFormalRevision;
        String collabSessionId;
        String originalImageFileName;
        String sessionKey;
        String updatedAt;
        long beadsRevision;
        PluginGeneratedSerialDescriptor descriptor = EditorSessionManifestSerializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor);
        KSerializer[] serializers = EditorSessionManifest.childSerializers;
        // Fast path for decoders that promise every element in declaration order. Each element is
        // read once by index, and the mask is set to 511, all nine bits set.
        if (input.decodeSequentially()) {
            projectId = input.decodeStringElement(descriptor, 0);
            sessionKey = input.decodeStringElement(descriptor, 1);
            beadsRevision = input.decodeLongElement(descriptor, 2);
            source = (ImportSource) input.decodeSerializableElement(descriptor, 3, serializers[3], null);
            updatedAt = input.decodeStringElement(descriptor, 4);
            originalImageFileName = (String) input.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, null);
            collabSessionId = (String) input.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, null);
            writeFormalArtwork = input.decodeBooleanElement(descriptor, 7);
            lastFormalRevision = (Long) input.decodeNullableSerializableElement(descriptor, 8, LongSerializer.INSTANCE, null);
            bitmask = 511;
        } else {
            // General path: every field starts at null, false or 0, and elements are read in
            // whatever order the decoder reports them.
            String projectIdValue = null;
            collabSessionId = null;
            boolean writeFormalValue = false;
            originalImageFileName = null;
            updatedAt = null;
            String sessionKeyValue = null;
            ImportSource importSource = null;
            Long lastRevision = null;
            long revisionNumber = 0;
            int mask = 0;
            int reading = 1;
            while (reading != 0) {
                // Returns the next element's index, or -1 once the structure has no more elements.
                int index = input.decodeElementIndex(descriptor);
                switch (index) {
                    case -1:
                        reading = 0;
                        break;
                    case 0:
                        projectIdValue = input.decodeStringElement(descriptor, 0);
                        // Each element sets bit 1 shl index. Reading only projectId, updatedAt and
                        // writeFormalArtwork gives 1 + 16 + 128 = 145.
                        mask |= 1;
                        break;
                    case 1:
                        sessionKeyValue = input.decodeStringElement(descriptor, 1);
                        mask |= 2;
                        break;
                    case 2:
                        revisionNumber = input.decodeLongElement(descriptor, 2);
                        mask |= 4;
                        break;
                    case 3:
                        // The value read so far is passed as the previous value, so a repeated
                        // element goes through the serializer again with the earlier result.
                        importSource = (ImportSource) input.decodeSerializableElement(descriptor, 3, serializers[3], importSource);
                        mask |= 8;
                        break;
                    case 4:
                        updatedAt = input.decodeStringElement(descriptor, 4);
                        mask |= 16;
                        break;
                    case 5:
                        originalImageFileName = (String) input.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, originalImageFileName);
                        mask |= 32;
                        break;
                    case 6:
                        collabSessionId = (String) input.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, collabSessionId);
                        mask |= 64;
                        break;
                    case 7:
                        writeFormalValue = input.decodeBooleanElement(descriptor, 7);
                        mask |= 128;
                        break;
                    case 8:
                        lastRevision = (Long) input.decodeNullableSerializableElement(descriptor, 8, LongSerializer.INSTANCE, lastRevision);
                        mask |= 256;
                        break;
                    default:
                        // Any index outside 0 to 8, other than -1, throws UnknownFieldException.
                        throw new UnknownFieldException(index);
                }
            }
            // Fields never read keep their initial null, false or 0, and their mask bits stay
            // clear.
            writeFormalArtwork = writeFormalValue;
            source = importSource;
            projectId = projectIdValue;
            lastFormalRevision = lastRevision;
            sessionKey = sessionKeyValue;
            beadsRevision = revisionNumber;
            bitmask = mask;
        }
        // Must come after all element reads so the decoder can close the structure.
        input.endStructure(descriptor);
        // The mask comes first, followed by the nine values in index order.
        return new EditorSessionManifest(bitmask, projectId, sessionKey, beadsRevision, source, updatedAt, originalImageFileName, collabSessionId, writeFormalArtwork, lastFormalRevision);
    }

    /**
     * Returns one serializer per index in descriptor order. The three optional elements are
     * wrapped with getNullable so they accept null, while the required strings share the plain
     * StringSerializer.
     */
    @Override
    public KSerializer[] childSerializers() {
        KSerializer[] childSerializers = EditorSessionManifest.childSerializers;
        KSerializer stringSerializer = StringSerializer.INSTANCE;
        KSerializer longSerializer = LongSerializer.INSTANCE;
        KSerializer importSourceSerializer = childSerializers[3];
        KSerializer nullableString = BuiltinSerializersKt.getNullable(stringSerializer);
        KSerializer nullableString2 = BuiltinSerializersKt.getNullable(stringSerializer);
        KSerializer nullableLong = BuiltinSerializersKt.getNullable(longSerializer);
        return new KSerializer[]{stringSerializer, stringSerializer, longSerializer, importSourceSerializer, stringSerializer, nullableString, nullableString2, BooleanSerializer.INSTANCE, nullableLong};
    }
}
