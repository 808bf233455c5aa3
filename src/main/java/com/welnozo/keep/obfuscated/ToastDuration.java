/*
 * TaskListener whose getSize returns the fixed int given at construction; DEFAULT uses 2000.
 */
package com.welnozo.keep.obfuscated;

public final class ToastDuration implements TaskListener {
    public final int size;

    public static final ToastDuration DEFAULT = new ToastDuration(2000);

    public ToastDuration(int size) {
      this.size = size;
    }

    @Override
    public int getSize() {
      return size;
    }
}
