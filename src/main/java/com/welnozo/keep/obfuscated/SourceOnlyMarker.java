/*
 * Marker annotation, meta-annotated with HostMarker, that the compiler discards.
 */
package com.welnozo.keep.obfuscated;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@HostMarker
@Retention(RetentionPolicy.SOURCE)
public @interface SourceOnlyMarker {
}
