package com.welnozo.keep.obfuscated

@PreviewMarker2
interface TypedSerializer<T> : KSerializer2<T> {
    /**
     * Element serializers, kept separate from the optional ones below.
     */
    fun elementSerializers(): Array<KSerializer2<*>>

    fun optionalSerializers(): Array<KSerializer2<*>>
}
