/*
 * Declares an empty package-private interface with no methods.
 */
package com.welnozo.keep.obfuscated;

interface Marker18 {
}
