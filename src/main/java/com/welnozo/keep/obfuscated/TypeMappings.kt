/*
 * Holds a fixed table that pairs class objects, wrapped by ViewModelClassHelper.classOf, with
 * serializer singletons for strings, primitives, their arrays and several other value types. The
 * table is built once, on first access to the object. A separate capitalize helper upper-cases
 * only the first character and does not use the table.
 */
package com.welnozo.keep.obfuscated

// 类型映射表
object TypeMappings {
    /**
     * Scalar entries use primitive class objects such as int rather than java.lang.Integer, and
     * the !! never throws because each of these types has a primitive form; array entries use
     * their array classes.
     */
    val mappings = MapUtils2.mapOf(
        GradientPair(ViewModelClassHelper.classOf(String::class.java), StringTypeSerializer.INSTANCE),
        GradientPair(ViewModelClassHelper.classOf(Char::class.javaPrimitiveType!!), CharTypeSerializer.INSTANCE),
        GradientPair(ViewModelClassHelper.classOf(CharArray::class.java), CharArrayTypeSerializer.INSTANCE),
        GradientPair(ViewModelClassHelper.classOf(Double::class.javaPrimitiveType!!), DoubleTypeSerializer.INSTANCE),
        GradientPair(ViewModelClassHelper.classOf(DoubleArray::class.java), DoubleArrayTypeSerializer.INSTANCE),
        GradientPair(ViewModelClassHelper.classOf(Float::class.javaPrimitiveType!!), FloatTypeSerializer.INSTANCE),
        GradientPair(ViewModelClassHelper.classOf(FloatArray::class.java), FloatArrayTypeSerializer.INSTANCE),
        GradientPair(ViewModelClassHelper.classOf(Long::class.javaPrimitiveType!!), LongTypeSerializer.INSTANCE),
        GradientPair(ViewModelClassHelper.classOf(LongArray::class.java), LongArrayTypeSerializer.INSTANCE),
        GradientPair(ViewModelClassHelper.classOf(UnsignedLong::class.java), UnsignedLongSerializer.INSTANCE),
        GradientPair(ViewModelClassHelper.classOf(ULongArrayCollection::class.java), ULongArrayCollectionSerializer.INSTANCE),
        GradientPair(ViewModelClassHelper.classOf(Int::class.javaPrimitiveType!!), IntTypeSerializer.INSTANCE),
        GradientPair(ViewModelClassHelper.classOf(IntArray::class.java), IntArrayTypeSerializer.INSTANCE),
        GradientPair(ViewModelClassHelper.classOf(UnsignedInt::class.java), UnsignedIntSerializer.INSTANCE),
        GradientPair(ViewModelClassHelper.classOf(ShortArrayCollection::class.java), ShortArrayCollectionSerializer.INSTANCE),
        GradientPair(ViewModelClassHelper.classOf(Short::class.javaPrimitiveType!!), ShortTypeSerializer.INSTANCE),
        GradientPair(ViewModelClassHelper.classOf(ShortArray::class.java), ShortArrayTypeSerializer.INSTANCE),
        GradientPair(ViewModelClassHelper.classOf(ShortBox::class.java), ShortBoxSerializer.INSTANCE),
        GradientPair(ViewModelClassHelper.classOf(UShortArrayCollection::class.java), UShortArrayCollectionSerializer.INSTANCE),
        GradientPair(ViewModelClassHelper.classOf(Byte::class.javaPrimitiveType!!), ByteTypeSerializer.INSTANCE),
        GradientPair(ViewModelClassHelper.classOf(ByteArray::class.java), ByteArrayTypeSerializer.INSTANCE),
        GradientPair(ViewModelClassHelper.classOf(ByteBox::class.java), ByteBoxSerializer.INSTANCE),
        GradientPair(ViewModelClassHelper.classOf(ReadOnlyByteCollection::class.java), ReadOnlyByteCollectionSerializer.INSTANCE),
        GradientPair(ViewModelClassHelper.classOf(Boolean::class.javaPrimitiveType!!), BooleanTypeSerializer.INSTANCE),
        GradientPair(ViewModelClassHelper.classOf(BooleanArray::class.java), BooleanArrayTypeSerializer.INSTANCE),
        GradientPair(ViewModelClassHelper.classOf(Unit::class.java), UnitTypeSerializer.INSTANCE),
        GradientPair(ViewModelClassHelper.classOf(Void::class.java), VoidTypeSerializer.INSTANCE),
        GradientPair(ViewModelClassHelper.classOf(TimeDuration::class.java), TimeDurationSerializer.INSTANCE),
    )

    // 首字母大写工具函数
    fun capitalize(str: String): String {
        return if (str.isNotEmpty()) {
            str[0].let { c ->
                if (Character.isLowerCase(c)) {
                    // uppercase() is locale-independent and can yield more than one character for
                    // a single input char.
                    val upperChar = c.toString().uppercase()
                    // For multi-char results, 'ŉ' keeps its full uppercase form; any other char
                    // keeps the first char and lowercases the rest, so "ßa" becomes "Ssa".
                    if (upperChar.length > 1) {
                        // 处理特殊字符的大写转换
                        if (c == 'ŉ') upperChar else upperChar[0] + upperChar.substring(1)
                            .lowercase()
                    } else {
                        // Single-char results use title case, which differs from uppercase for a
                        // few digraph letters; "hello" becomes "Hello".
                        Character.toTitleCase(c).toString()
                    }
                } else {
                    // Characters that are not lowercase, such as digits and uppercase letters, are
                    // kept, so "Hello" and "1ab" come back unchanged.
                    c.toString()
                }
            } + str.substring(1)
        } else {
            // Empty input comes back as is, so str[0] is never read on it.
            str
        }
    }
}
