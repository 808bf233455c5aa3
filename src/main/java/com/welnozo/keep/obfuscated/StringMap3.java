package com.welnozo.keep.obfuscated;

import java.util.Map;

/**
 * Declares a raw Map subtype with no members of its own.
 */
public interface StringMap3 extends Map {
}
