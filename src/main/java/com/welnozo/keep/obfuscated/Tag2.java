package com.welnozo.keep.obfuscated;

/**
 * Empty interface with no members; it carries no behaviour of its own.
 */
public interface Tag2 {
}
