/*
 * A marker interface extending MarkedInterface, annotated with KeepAliveMarker.
 */
package com.welnozo.keep.obfuscated

@KeepAliveMarker
public interface TypeMarker6 : MarkedInterface
