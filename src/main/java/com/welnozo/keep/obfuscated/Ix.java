/*
 * Declares a public interface with no methods, constants or type parameters.
 */
package com.welnozo.keep.obfuscated;

public interface Ix {
}
