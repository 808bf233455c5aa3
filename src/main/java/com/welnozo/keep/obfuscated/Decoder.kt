/*
 * Defines a pull-style reading contract modelled on kotlinx.serialization's decoder: callers read
 * one primitive at a time, check the not-null mark before nullable values, and open a
 * CompositeDecoder for structured types.
 */
package com.welnozo.keep.obfuscated

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder

interface Decoder {

	fun decodeNotNullMark(): Boolean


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


	/**
	 * Returns a decoder for the inline class's underlying value.
	 */
	fun decodeInline(inlineDescriptor: SerialDescriptor): Decoder


	fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T


	fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder

}
