package com.welnozo.keep.obfuscated

/**
 * V is covariant, so a descriptor of a subtype fits where a supertype's is expected.
 */
public interface PropertyDescriptor<out V> : ReflectCallable<V> {
    /**
     * Returns `true` if this property is a lateinit property.
     */
    public val isLateinit: Boolean

    /**
     * Returns `true` if this property is a const property.
     */
    public val isConst: Boolean

    public interface Base<out V : Any?>

    public interface Extended<out V : Any?> : PropertyDescriptor.Base<V>, FunctionTraits<V>
}
