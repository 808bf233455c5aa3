/*
 * Extends MessageMarker and adds no members of its own.
 */
package com.welnozo.keep.obfuscated;

public interface MessageOrBuilderLite extends MessageMarker {
}
