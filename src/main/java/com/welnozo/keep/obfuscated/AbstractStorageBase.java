/*
 * Abstract subclass of StorageBase that adds no members or behaviour.
 */
package com.welnozo.keep.obfuscated;

public abstract class AbstractStorageBase extends StorageBase {
}
