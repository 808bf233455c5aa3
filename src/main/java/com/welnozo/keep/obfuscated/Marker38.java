/*
 * Declares an empty package-private interface; implementers gain only the type.
 */
package com.welnozo.keep.obfuscated;

interface Marker38 {}
