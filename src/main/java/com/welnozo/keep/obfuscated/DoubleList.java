/*
 * Abstract random-access collection whose only added operation appends a double.
 */
package com.welnozo.keep.obfuscated;

import java.util.RandomAccess;

public abstract class DoubleList extends AbstractFloatCollection implements Marker40, RandomAccess {
    public abstract void addDouble(double value);
}
