/*
 * Abstract counter whose static increment reads getCount and writes that value plus one through
 * setValue.
 */
package com.welnozo.keep.obfuscated;

public abstract class Counter {
    public static void increment(Counter counter) {
        counter.setValue(counter.getCount() + 1);
    }

    public abstract Object getValue();
    public abstract void setValue(int i);
    public abstract int getCount();
}
