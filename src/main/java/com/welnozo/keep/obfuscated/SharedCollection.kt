/*
 * Collection interface combining LY and iV, exposing a shared companion instance.
 */
package com.welnozo.keep.obfuscated

interface SharedCollection<E> : LY<E>, iV<E> {
    companion object {
        @JvmField
        val companionInstance: SharedCollectionCompanion = SharedCollectionCompanion.INSTANCE
    }
}
