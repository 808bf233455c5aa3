/*
 * Empty interface that only extends the raw, untyped java.util.Map type.
 */
package com.welnozo.keep.obfuscated;

import java.util.Map;

public abstract interface StringMap extends Map {
}
