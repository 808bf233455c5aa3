/*
 * Abstract cloneable message type that holds a shared volatile array of default instances.
 */
package com.welnozo.keep.obfuscated;

public abstract class CachedMessage extends MessageBase implements Cloneable {
    public static volatile CachedMessage[] defaultInstances;
}
