/*
 * kotlinx.serialization serializer for SearchPayload, with four elements: list, total, page and
 * pageSize. serialize writes an element only when the format asks for defaults or the value
 * differs from its default. deserialize reads the elements either in order or by index, and
 * records the ones it received in a bit mask. That mask and the values go to SearchPayload's
 * constructor.
 */
package com.welnozo.keep.obfuscated;

import java.util.List;

// SearchPayload 结构 序列化器
public final class SearchPayloadSerializer implements TypedSerializer {
    public static final SearchPayloadSerializer INSTANCE;
    /**
     * Built once in the static block. Elements are registered in order, so list is index 0 and
     * pageSize is index 3; serialize, deserialize and getSerializers all rely on these indices.
     */
    public static final NR descriptor;

    static {
        SearchPayloadSerializer searchPayloadSerializer = new SearchPayloadSerializer();
        INSTANCE = searchPayloadSerializer;
        NR desc = new NR("com.welnozo.keep.bead.data.SearchPayload", searchPayloadSerializer, 4);
        desc.j("list", true);
        desc.j("total", true);
        desc.j("page", true);
        desc.j("pageSize", true);
        descriptor = desc;
    }

    @Override
    public final SY getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(z encoder, Object obj) {
        SearchPayload searchPayload = (SearchPayload) obj;
        DF.i(searchPayload, "value");
        NR desc = descriptor;
        dk beginStructure = encoder.beginStructure(desc);
        SearchPayloadCompanion companion = SearchPayload.Companion;
        // list is written when the format wants defaults or the DF.c check against Ds.a fails.
        if (beginStructure.shouldEncodeElementDefault(desc, 0) || !DF.c(searchPayload.list, Ds.a)) {
            beginStructure.encodeSerializableElement(desc, 0, SearchPayload.childSerializers[0], searchPayload.list);
        }
        // The int defaults are total 0, page 1 and pageSize 20. For example, page 1 is left out,
        // while page 2 is written.
        if (beginStructure.shouldEncodeElementDefault(desc, 1) || searchPayload.total != 0) {
            beginStructure.encodeIntElement(desc, 1, searchPayload.total);
        }
        if (beginStructure.shouldEncodeElementDefault(desc, 2) || searchPayload.page != 1) {
            beginStructure.encodeIntElement(desc, 2, searchPayload.page);
        }
        if (beginStructure.shouldEncodeElementDefault(desc, 3) || searchPayload.pageSize != 20) {
            beginStructure.encodeIntElement(desc, 3, searchPayload.pageSize);
        }
        beginStructure.endStructure(desc);
    }

    @Override
    public final StateChannel[] typeParametersSerializers() {
        // SearchPayload has no type parameters, so the array is empty.
        return CodecUtils.EMPTY_ARRAY;
    }

    @Override
    public final Object deserialize(Kn decoder) {
        NR desc = descriptor;
        ck beginStructure = decoder.beginStructure(desc);
        StateChannel[] serializers = SearchPayload.childSerializers;
        int seen;
        List list;
        int total;
        int page;
        int pageSize;
        // A sequential format delivers all four elements in order, so every bit is set: 1 | 2 | 4
        // | 8 = 15.
        if (beginStructure.decodeSequentially()) {
            list = (List) beginStructure.decodeSerializableElement(desc, 0, serializers[0], null);
            total = beginStructure.decodeIntElement(desc, 1);
            page = beginStructure.decodeIntElement(desc, 2);
            pageSize = beginStructure.decodeIntElement(desc, 3);
            seen = 15;
        } else {
            boolean reading = true;
            seen = 0;
            list = null;
            total = 0;
            page = 0;
            pageSize = 0;
            // Reads indices in any order until -1 ends the structure. Each element sets its own
            // bit; for example, only total and page present gives seen 2 | 4 = 6, and unread ints
            // stay 0. Any other index throws UG.
            while (reading) {
                int decodeElementIndex = beginStructure.decodeElementIndex(desc);
                if (decodeElementIndex == -1) {
                    reading = false;
                } else if (decodeElementIndex == 0) {
                    StateChannel serializer = serializers[0];
                    // Passes the list decoded so far as the previous value, so a repeated list
                    // element is decoded with that earlier value.
                    list = (List) beginStructure.decodeSerializableElement(desc, 0, serializer, list);
                    seen |= 1;
                } else if (decodeElementIndex == 1) {
                    total = beginStructure.decodeIntElement(desc, 1);
                    seen |= 2;
                } else if (decodeElementIndex == 2) {
                    page = beginStructure.decodeIntElement(desc, 2);
                    seen |= 4;
                } else if (decodeElementIndex == 3) {
                    pageSize = beginStructure.decodeIntElement(desc, 3);
                    seen |= 8;
                } else {
                    throw new UG(decodeElementIndex);
                }
            }
        }
        beginStructure.endStructure(desc);
        return new SearchPayload(seen, list, total, page, pageSize);
    }

    @Override
    public final StateChannel[] getSerializers() {
        mF intSerializer = mF.a;
        // Serializers in element order: index 0 reuses the list serializer from childSerializers,
        // and indices 1 to 3 share mF.a.
        return new StateChannel[]{SearchPayload.childSerializers[0], intSerializer, intSerializer, intSerializer};
    }
}
