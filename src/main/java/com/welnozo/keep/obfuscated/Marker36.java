/*
 * Declares an empty package-private interface; it has no methods and serves only as a type.
 */
package com.welnozo.keep.obfuscated;

interface Marker36 {
}
