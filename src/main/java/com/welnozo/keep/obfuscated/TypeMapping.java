/*
 * Empty generic interface over T and U, itself annotated with HostMarker.
 */
package com.welnozo.keep.obfuscated;

@HostMarker
public interface TypeMapping<T, U> {
}
