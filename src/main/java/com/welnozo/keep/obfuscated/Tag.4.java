/*
 * Empty marker interface: implementers gain no methods, only the type.
 */
package com.welnozo.keep.obfuscated;

public interface Tag {
}
