/*
 * Interface that declares no members.
 */
package com.welnozo.keep.obfuscated;

public interface Tagged7 {
}
