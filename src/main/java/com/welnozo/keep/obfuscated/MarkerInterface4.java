/*
 * Marker interface that adds no members to Logger3.
 */
package com.welnozo.keep.obfuscated;

public interface MarkerInterface4 extends Logger3 {
}
