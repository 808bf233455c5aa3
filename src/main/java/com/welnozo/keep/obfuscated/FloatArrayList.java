/*
 * Abstract float collection that adds the RandomAccess marker and leaves appending to subclasses.
 */
package com.welnozo.keep.obfuscated;

import java.util.RandomAccess;

/**
 * 可随机访问的 {@code float} 列表。
 */
public abstract class FloatArrayList extends AbstractFloatCollection implements Marker40, RandomAccess {

    public abstract void add(float value);
}
