package com.welnozo.keep.obfuscated

/**
 * Reads values one at a time. Nested structures are read through the CompositeDecoder returned by
 * beginStructure.
 */
interface Decoder {

	fun decodeNotNullMark(): Boolean


	/**
	 * The return type is Nothing?, so this can only return null or throw.
	 */
	fun decodeNull(): Nothing?


	fun decodeBoolean(): Boolean


	fun decodeByte(): Byte


	fun decodeShort(): Short


	fun decodeInt(): Int


	fun decodeLong(): Long



	fun decodeFloat(): Float


	fun decodeDouble(): Double


	fun decodeChar(): Char


	fun decodeString(): String


	fun decodeEnum(enumDescriptor: SerialDescriptor): Int


	fun decodeInline(inlineDescriptor: SerialDescriptor): Decoder


	fun <T> decodeSerializableValue(deserializer: DataSource<T>): T


	fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder

}
