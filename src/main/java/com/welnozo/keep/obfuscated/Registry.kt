/*
 * Extends Marker, nests an empty Tag interface, and shares one NullHandler instance.
 */
package com.welnozo.keep.obfuscated

interface Registry : Marker {
    companion object {
        @JvmField
        val useRegistryNotEnum = NullHandler()
    }

    interface Tag
}
