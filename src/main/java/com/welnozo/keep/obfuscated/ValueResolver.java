/*
 * Package-private single-method contract that produces a value from a FieldReader.
 */
package com.welnozo.keep.obfuscated;

interface ValueResolver {
    Object resolve(FieldReader fieldReader);
}
