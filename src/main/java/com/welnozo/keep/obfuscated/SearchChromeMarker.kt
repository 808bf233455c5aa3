/*
 * Declares a runtime-retained, documented marker annotation carrying three further
 * meta-annotations.
 */
package com.welnozo.keep.obfuscated

@QualifierMeta
@HierarchyMeta
@DefaultMeta
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target()
annotation class SearchChromeMarker
