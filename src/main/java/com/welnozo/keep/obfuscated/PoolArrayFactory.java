/*
 * Array-pool strategy chosen by type. Type 0 handles byte arrays with one-byte elements, and any
 * other value handles int arrays with four-byte elements. Every method switches on type in the
 * same way.
 */
package com.welnozo.keep.obfuscated;

public final class PoolArrayFactory implements ArrayPool {

    public final int type;

    public PoolArrayFactory(int type) {
        this.type = type;
    }

    @Override
    public String getTag() {
        return switch (type) {
            case 0 -> "ByteArrayPool";
            default -> "IntegerArrayPool";
        };
    }

    @Override
    public int getElementSize() {
        return switch (type) {
            case 0 -> 1;
            default -> 4;
        };
    }

    @Override
    public int getLength(Object array) {
        return switch (type) {
            // getLength expects an array made by newArray of the same instance; passing an int[]
            // when type is 0 throws ClassCastException.
            case 0 -> ((byte[]) array).length;
            default -> ((int[]) array).length;
        };
    }

    @Override
    public Object newArray(int length) {
        return switch (type) {
            case 0 -> new byte[length];
            default -> new int[length];
        };
    }
}
