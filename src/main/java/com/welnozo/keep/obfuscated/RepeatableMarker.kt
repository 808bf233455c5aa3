/*
 * A source-only marker annotation for classes, functions and constructors that may be placed more
 * than once on the same element. Repeated uses are gathered into Container, which JvmRepeatable
 * names. Neither annotation remains after compilation.
 */
package com.welnozo.keep.obfuscated

@ScopeMarker
@RuntimeMarker4
@RuntimeMarker6
@JvmRepeatable(RepeatableMarker.Container::class)
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FUNCTION,
    AnnotationTarget.CONSTRUCTOR,
)
@KeepAliveMarker
public annotation class RepeatableMarker {
    @RuntimeTypeAnnotation
    @NestedMarker
    @RuntimeMarker4
    @RuntimeMarker6
    @Retention(AnnotationRetention.SOURCE)
    @Target(
        AnnotationTarget.CLASS,
        AnnotationTarget.FUNCTION,
        AnnotationTarget.CONSTRUCTOR,
    )
    /**
     * Holds all repeated RepeatableMarker uses on one element in declaration order.
     */
    public annotation class Container(public val value: Array<RepeatableMarker>)
}
