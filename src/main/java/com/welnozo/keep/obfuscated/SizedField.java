/*
 * Abstract DualSource with a protected sizeCache field whose getter and setter subclasses supply.
 */
package com.welnozo.keep.obfuscated;

public abstract class SizedField implements DualSource {

    protected int sizeCache;

    public abstract int getSizeCache();

    public abstract void setSizeCache(int size);
}
