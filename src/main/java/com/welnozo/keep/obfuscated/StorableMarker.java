/*
 * Marker interface that adds no members to Serializable.
 */
package com.welnozo.keep.obfuscated;

import java.io.Serializable;

public interface StorableMarker extends Serializable {}
