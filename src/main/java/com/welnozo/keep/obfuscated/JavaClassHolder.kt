/*
 * Declaration container that may expose its backing Java class, possibly null.
 */
package com.welnozo.keep.obfuscated

@PublishedApi
internal interface JavaClassHolder : DeclarationContainer {
    val javaClass: Class<*>?
}
