/*
 * Marker interface that combines GeneratedMessageFactory with Cloneable and declares nothing of
 * its own.
 */
package com.welnozo.keep.obfuscated;

public interface Duplicable extends GeneratedMessageFactory, Cloneable {}
