/*
 * Defines a disposable handle and a functional factory that builds one from a drawable provider
 * and an icon provider.
 */
package com.welnozo.keep.obfuscated

interface Disposable {
    fun dispose()
    /** Creates new [Disposable] instances. */
    fun interface Factory {
        fun create(
            provider: DrawableProvider,
            icon: IconProvider
        ): Disposable
        companion object {
            val defaultProvider = DefaultFactoryHolder()
        }
    }
}
