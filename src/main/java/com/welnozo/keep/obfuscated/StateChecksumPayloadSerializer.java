/*
 * Writes and reads a StateChecksum as a two-element structure: a long revision at index 0 and a
 * checksum string at index 1, both declared required. Encoding always writes both. Decoding
 * records which indexes arrived in a bit mask and hands it with the values to the StateChecksum
 * constructor.
 */
package com.welnozo.keep.obfuscated;

public final class StateChecksumPayloadSerializer implements TypedSerializer {

	public static final StateChecksumPayloadSerializer INSTANCE;
	public static final PluginGeneratedSerialDescriptor descriptor;

	static {
		INSTANCE = new StateChecksumPayloadSerializer();
		// This element order fixes the indexes used by dispatch, fetch and getOptionalSerializers.
		PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.welnozo.keep.bead.collaboration.StateChecksumPayload", INSTANCE, 2);
		serialDescriptor.addElement("revision", false);
		serialDescriptor.addElement("checksum", false);
		descriptor = serialDescriptor;
	}

	@Override
	public final SerialDescriptor getFlow() {
		return descriptor;
	}

	@Override
	public final void dispatch(Encoder encoder, Object value) {
		// The cast runs before the null check, so a wrong type throws ClassCastException first.
		StateChecksum state = (StateChecksum) value;
		Intrinsics.checkNotNullParameter(state, "value");
		PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
		CompositeEncoder compositeEncoder = encoder.beginStructure(pluginGeneratedSerialDescriptor);
		compositeEncoder.encodeLongElement(pluginGeneratedSerialDescriptor, 0, state.revision);
		compositeEncoder.encodeSerializableElement(pluginGeneratedSerialDescriptor, 1, StringSerializer.INSTANCE, state.checksum);
		compositeEncoder.endStructure(pluginGeneratedSerialDescriptor);
	}

	@Override
	public final KSerializer2[] getElementSerializers() {
		return CodecUtils.EMPTY_ARRAY;
	}

	@Override
	public final Object fetch(Decoder decoder) {
		PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = descriptor;
		CompositeDecoder compositeDecoder = decoder.beginStructure(pluginGeneratedSerialDescriptor);
		String checksum = null;
		long revision;
		int seenFields;
		// Sequential mode reads both elements in order, so the mask is 3, binary 11.
		if (compositeDecoder.decodeSequentially()) {
			revision = compositeDecoder.decodeLongElement(pluginGeneratedSerialDescriptor, 0);
			checksum = (String) compositeDecoder.decodeSerializableElement(pluginGeneratedSerialDescriptor, 1, StringSerializer.INSTANCE, null);
			seenFields = 3;
		} else {
			revision = 0L;
			boolean decoding = true;
			seenFields = 0;
			while (decoding) {
				// Index 0 sets bit 1 and index 1 sets bit 2, so input with only a revision gives
				// mask 1 and leaves checksum null. Index -1 ends the loop, and any other index
				// throws UnknownFieldException.
				int index = compositeDecoder.decodeElementIndex(pluginGeneratedSerialDescriptor);
				if (index != -1) {
					if (index == 0) {
						revision = compositeDecoder.decodeLongElement(pluginGeneratedSerialDescriptor, 0);
						seenFields |= 1;
					} else if (index == 1) {
						checksum = (String) compositeDecoder.decodeSerializableElement(pluginGeneratedSerialDescriptor, 1, StringSerializer.INSTANCE, checksum);
						seenFields |= 2;
					} else {
						throw new UnknownFieldException(index);
					}
				} else {
					decoding = false;
				}
			}
		}
		compositeDecoder.endStructure(pluginGeneratedSerialDescriptor);
		return new StateChecksum(seenFields, revision, checksum);
	}

	@Override
	public final KSerializer2[] getOptionalSerializers() {
		// One serializer per index, in descriptor order.
		return new KSerializer2[]{LongSerializer.INSTANCE, StringSerializer.INSTANCE};
	}
}
