/*
 * Empty final class with no fields, methods or declared constructors.
 */
package com.welnozo.keep.obfuscated;

public final class PlaceholderHolder {
}
