package com.welnozo.keep.obfuscated;

import java.util.Collection;

/**
 * Extends the raw Collection type, so elements are untyped Object. Adds no methods.
 */
public interface RawCollection extends Collection {
}
