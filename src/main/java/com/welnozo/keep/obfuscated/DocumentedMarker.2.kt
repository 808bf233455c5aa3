/*
 * Documented, runtime-retained annotation whose empty target list allows no use sites.
 */
package com.welnozo.keep.obfuscated

@AnnotationTypeMarker
@ExportMarker
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target()
annotation class DocumentedMarker
