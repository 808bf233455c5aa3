/*
 * Converts DiscoveredRoom values to and from a kotlinx.serialization format through a fixed
 * 14-element descriptor. serialize writes the two required identifiers, then writes each optional
 * element only when the format asks for defaults or the value differs from the one it is compared
 * with. deserialize reads the elements back in either sequential or indexed order, records which
 * indices arrived in a bit mask, and hands the mask plus all the values to the DiscoveredRoom
 * constructor. childSerializers gives the per-element serializers in the same index order that the
 * descriptor defines.
 */
package com.welnozo.keep.obfuscated;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;

public final class DiscoveredRoomSerializer implements GeneratedSerializer {

    /**
     * Single shared instance, created in the static block before the descriptor so that the
     * descriptor can reference it.
     */
    public static final DiscoveredRoomSerializer INSTANCE;
    /**
     * Holds the element names and optionality used by every call, and is built once in the static
     * block.
     */
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        DiscoveredRoomSerializer discoveredRoomSerializer = new DiscoveredRoomSerializer();
        INSTANCE = discoveredRoomSerializer;
        // The element names and indices set here fix the format: index 0 is endpointId and index
        // 13 is mdnsServiceName. The order of the addElement calls must match the indices used by
        // serialize, deserialize and childSerializers. The second argument marks whether an
        // element may be left out, and only endpointId and endpointName pass false.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.welnozo.keep.bead.collaboration.DiscoveredRoom", discoveredRoomSerializer, 14);
        pluginGeneratedSerialDescriptor.addElement("endpointId", false);
        pluginGeneratedSerialDescriptor.addElement("endpointName", false);
        pluginGeneratedSerialDescriptor.addElement("roomCode", true);
        pluginGeneratedSerialDescriptor.addElement("projectName", true);
        pluginGeneratedSerialDescriptor.addElement("gridSize", true);
        pluginGeneratedSerialDescriptor.addElement("brandName", true);
        pluginGeneratedSerialDescriptor.addElement("memberCount", true);
        pluginGeneratedSerialDescriptor.addElement("discoveryChannel", true);
        pluginGeneratedSerialDescriptor.addElement("hostAddress", true);
        pluginGeneratedSerialDescriptor.addElement("hostPort", true);
        pluginGeneratedSerialDescriptor.addElement("wirePeerId", true);
        pluginGeneratedSerialDescriptor.addElement("hostName", true);
        pluginGeneratedSerialDescriptor.addElement("lanTcpVerified", true);
        pluginGeneratedSerialDescriptor.addElement("mdnsServiceName", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        DiscoveredRoom discoveredRoom = (DiscoveredRoom) value;
        Intrinsics.checkNotNullParameter(discoveredRoom, "value");
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        // All elements are written inside one structure that endStructure closes, and endpointId
        // and endpointName are written without any condition.
        CompositeEncoder beginStructure = encoder.beginStructure(pluginGeneratedSerialDescriptor);
        beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 0, discoveredRoom.endpointId);
        beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 1, discoveredRoom.endpointName);
        // Optional elements are written only when they differ from their defaults
        String roomCode = discoveredRoom.roomCode;
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 2) || !Intrinsics.areEqual(roomCode, "")) {
            beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 2, roomCode);
        }
        String projectName = discoveredRoom.projectName;
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 3) || !Intrinsics.areEqual(projectName, "")) {
            beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 3, projectName);
        }
        String gridSize = discoveredRoom.gridSize;
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 4) || !Intrinsics.areEqual(gridSize, "")) {
            beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 4, gridSize);
        }
        String brandName = discoveredRoom.brandName;
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 5) || !Intrinsics.areEqual(brandName, "")) {
            beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 5, brandName);
        }
        int memberCount = discoveredRoom.memberCount;
        // For example, a memberCount of 1 is skipped unless the format encodes defaults, while a
        // memberCount of 3 is written as element 6.
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 6) || memberCount != 1) {
            beginStructure.encodeIntElement(pluginGeneratedSerialDescriptor, 6, memberCount);
        }
        RoomSource discoveryChannel = discoveredRoom.discoveryChannel;
        // The room source is written through DiscoveredRoom.childSerializers[7] whenever it is
        // anything other than RoomSource.NEARBY, or when defaults are requested.
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 7) || discoveryChannel != RoomSource.NEARBY) {
            beginStructure.encodeSerializableElement(pluginGeneratedSerialDescriptor, 7, DiscoveredRoom.childSerializers[7], discoveryChannel);
        }
        String hostAddress = discoveredRoom.hostAddress;
        // Nullable strings such as hostAddress are left out while null. When present, they are
        // written through a nullable wrapper around StringSerializer.
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 8) || hostAddress != null) {
            beginStructure.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 8, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), hostAddress);
        }
        int hostPort = discoveredRoom.hostPort;
        // A hostPort of 0 is left out, while any other port, say 8080, is written as element 9.
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 9) || hostPort != 0) {
            beginStructure.encodeIntElement(pluginGeneratedSerialDescriptor, 9, hostPort);
        }
        String wirePeerId = discoveredRoom.wirePeerId;
        // wirePeerId sits between nullable elements, but it is a plain string and follows the same
        // rule as roomCode.
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 10) || !Intrinsics.areEqual(wirePeerId, "")) {
            beginStructure.encodeStringElement(pluginGeneratedSerialDescriptor, 10, wirePeerId);
        }
        String hostName = discoveredRoom.hostName;
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 11) || hostName != null) {
            // hostName at index 11 and mdnsServiceName at index 13 use the same null test as
            // hostAddress.
            beginStructure.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 11, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), hostName);
        }
        boolean lanTcpVerified = discoveredRoom.lanTcpVerified;
        // The flag is emitted only when it is true, unless defaults are requested, because the
        // check passes only on a true value.
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 12) || lanTcpVerified) {
            beginStructure.encodeBooleanElement(pluginGeneratedSerialDescriptor, 12, lanTcpVerified);
        }
        String mdnsServiceName = discoveredRoom.mdnsServiceName;
        if (beginStructure.shouldEncodeElementDefault(pluginGeneratedSerialDescriptor, 13) || mdnsServiceName != null) {
            beginStructure.encodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 13, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), mdnsServiceName);
        }
        // Closes the structure opened by beginStructure after the last element.
        beginStructure.endStructure(pluginGeneratedSerialDescriptor);
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        // No type-parameter serializers are supplied, so the shared empty array is returned.
        return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The returned array must list one serializer per element, in descriptor index order.
        // Despite its name, nullableStringSerializer holds the plain StringSerializer. Only
        // indices 8, 11 and 13 wrap it with getNullable, and index 7 reuses
        // DiscoveredRoom.childSerializers[7].
        KSerializer[] kSerializer2Arr = DiscoveredRoom.childSerializers;
        KSerializer nullableStringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[]{nullableStringSerializer, nullableStringSerializer, nullableStringSerializer, nullableStringSerializer, nullableStringSerializer, nullableStringSerializer, IntSerializer.INSTANCE, kSerializer2Arr[7], BuiltinSerializersKt.getNullable(nullableStringSerializer), IntSerializer.INSTANCE, nullableStringSerializer, BuiltinSerializersKt.getNullable(nullableStringSerializer), BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(nullableStringSerializer)};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(pluginGeneratedSerialDescriptor);
        // Element 7 is decoded with the same DiscoveredRoom.childSerializers[7] entry that
        // serialize writes with, so both directions stay in step.
        KSerializer[] kSerializer2Arr = DiscoveredRoom.childSerializers;
        // i collects one bit per decoded element, with bit n for index n, and is passed first to
        // the DiscoveredRoom constructor. The other locals hold zero, false or null until their
        // element is read.
        int i = 0;
        boolean z = true;
        String str = null;
        RoomSource roomSource = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        String str8 = null;
        String str9 = null;
        String str10 = null;
        int i2 = 0;
        int i3 = 0;
        boolean z2 = false;
        // In sequential mode all 14 elements are read in index order without asking for indices,
        // and the mask ends as 16383, which is 2^14 - 1 with fourteen bits set.
        if (beginStructure.decodeSequentially()) {
            str = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
            str2 = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 1);
            str3 = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 2);
            str4 = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 3);
            str5 = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 4);
            str6 = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 5);
            // The int elements memberCount and hostPort and the boolean lanTcpVerified are decoded
            // directly, with no previous value.
            i2 = beginStructure.decodeIntElement(pluginGeneratedSerialDescriptor, 6);
            // Sequential mode passes null as the previous value for serializable elements, since
            // nothing has been read yet.
            roomSource = (RoomSource) beginStructure.decodeSerializableElement(pluginGeneratedSerialDescriptor, 7, kSerializer2Arr[7], null);
            str7 = (String) beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 8, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), null);
            i3 = beginStructure.decodeIntElement(pluginGeneratedSerialDescriptor, 9);
            str10 = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 10);
            str8 = (String) beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 11, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), null);
            z2 = beginStructure.decodeBooleanElement(pluginGeneratedSerialDescriptor, 12);
            str9 = (String) beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 13, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), null);
            // All 14 elements present
            i = 16383;
        } else {
            // Otherwise the decoder names each next index, and -1 ends the loop. For example,
            // receiving indices 0, 1 and 6 leaves i = 1 | 2 | 64 = 67, and every other element
            // keeps its initial local value.
            while (z) {
                int decodeElementIndex = beginStructure.decodeElementIndex(pluginGeneratedSerialDescriptor);
                switch (decodeElementIndex) {
                    case -1:
                        z = false;
                        break;
                    case 0:
                        str = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 0);
                        i |= 1;
                        break;
                    case 1:
                        str2 = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 1);
                        i |= 2;
                        break;
                    case 2:
                        str3 = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 2);
                        i |= 4;
                        break;
                    case 3:
                        str4 = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 3);
                        i |= 8;
                        break;
                    case 4:
                        str5 = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 4);
                        i |= 16;
                        break;
                    case 5:
                        str6 = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 5);
                        i |= 32;
                        break;
                    case 6:
                        i2 = beginStructure.decodeIntElement(pluginGeneratedSerialDescriptor, 6);
                        i |= 64;
                        break;
                    case 7:
                        // Serializable elements pass the previous value back to the decoder. A
                        // repeated index overwrites the local and leaves its bit set.
                        roomSource = (RoomSource) beginStructure.decodeSerializableElement(pluginGeneratedSerialDescriptor, 7, kSerializer2Arr[7], roomSource);
                        i |= 128;
                        break;
                    case 8:
                        str7 = (String) beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 8, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), str7);
                        i |= 256;
                        break;
                    case 9:
                        i3 = beginStructure.decodeIntElement(pluginGeneratedSerialDescriptor, 9);
                        i |= 512;
                        break;
                    case 10:
                        str10 = beginStructure.decodeStringElement(pluginGeneratedSerialDescriptor, 10);
                        i |= 1024;
                        break;
                    case 11:
                        str8 = (String) beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 11, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), str8);
                        i |= 2048;
                        break;
                    case 12:
                        z2 = beginStructure.decodeBooleanElement(pluginGeneratedSerialDescriptor, 12);
                        i |= 4096;
                        break;
                    case 13:
                        str9 = (String) beginStructure.decodeNullableSerializableElement(pluginGeneratedSerialDescriptor, 13, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), str9);
                        i |= 8192;
                        break;
                    default:
                        // Any index outside 0 to 13, other than -1, throws UnknownFieldException
                        // with that index.
                        throw new UnknownFieldException(decodeElementIndex);
                }
            }
        }
        // The structure is closed before the object is built. The local names do not follow the
        // indices: str10 is wirePeerId at 10, str8 is hostName at 11 and str9 is mdnsServiceName
        // at 13. The arguments are still passed in index order.
        beginStructure.endStructure(pluginGeneratedSerialDescriptor);
        return new DiscoveredRoom(i, str, str2, str3, str4, str5, str6, i2, roomSource, str7, i3, str10, str8, z2, str9);
    }
}
