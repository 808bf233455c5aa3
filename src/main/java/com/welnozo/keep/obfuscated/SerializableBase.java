/*
 * Abstract class that adds no members to JobDisposableNode, so subclasses inherit that behavior
 * unchanged under this type.
 */
package com.welnozo.keep.obfuscated;

public abstract class SerializableBase extends JobDisposableNode {
}
