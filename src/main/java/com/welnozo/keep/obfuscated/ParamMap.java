/*
 * Raw Map subtype that adds no members of its own.
 */
package com.welnozo.keep.obfuscated;

import java.util.Map;

public interface ParamMap extends Map {
}
