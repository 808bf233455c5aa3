package com.welnozo.keep.obfuscated

/**
 * Describes the structure of a serializable type: its name, kind and elements.
 */
interface SerialDescriptor {
    /**
     * Name of the type represented by this descriptor.
     */
    val serialName: String

    /**
     * Kind of this descriptor.
     */
    val kind: AppHelpers

    /**
     * Number of elements.
     */
    val elementsCount: Int

    /**
     * Annotations associated with an element at the given [index].
     */
    fun getElementAnnotations(index: Int): List<Annotation>

    /**
     * Annotations associated with this descriptor.
     */
    val annotations: List<Annotation>

    /**
     * Retrieves [SerialDescriptor] of an element at the given [index].
     */
    fun getElementDescriptor(index: Int): SerialDescriptor

    /**
     * Whether the element at the given [index] is optional or not.
     */
    fun isElementOptional(index: Int): Boolean

    /**
     * Returns name of an element with the given [index].
     */
    fun getElementName(index: Int): String

    /**
     * Returns index of an element with the given [name].
     */
    fun getElementIndex(name: String): Int

    /**
     * Whether the described value may be null.
     */
    val isNullable: Boolean

    /**
     * Whether the described type is inline.
     */
    val isInline: Boolean
}
