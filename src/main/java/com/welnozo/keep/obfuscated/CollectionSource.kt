/*
 * Declares an interface that only extends TaggedSource and adds no members.
 */
package com.welnozo.keep.obfuscated

internal interface CollectionSource : TaggedSource
