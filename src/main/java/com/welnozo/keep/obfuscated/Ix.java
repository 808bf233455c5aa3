package com.welnozo.keep.obfuscated;

/**
 * Declares no members, so implementing it adds no obligations.
 */
@FunctionalInterface
public interface Ix {
}
