/*
 * Empty interface that declares no members or type parameters.
 */
package com.welnozo.keep.obfuscated;

public interface Marker5 {
}
