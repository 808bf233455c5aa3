/*
 * A marker interface extending MarkedBaseInterface, annotated with KeepAliveMarker.
 */
package com.welnozo.keep.obfuscated

@KeepAliveMarker
public interface SettingsMarker : MarkedBaseInterface
