/*
 * Empty interface carrying two marker annotations and declaring no methods.
 */
package com.welnozo.keep.obfuscated;

@AuxiliaryMarker
@HostMarker
public interface ColorSource {

}
