/*
 * Empty final class with no fields and no methods beyond the default constructor.
 */
package com.welnozo.keep.obfuscated;

public final class Placeholder {
}
