/*
 * Abstract subclass of BaseFrameLayout that adds only a zero DEFAULT_FLAGS constant.
 */
package com.welnozo.keep.obfuscated;

public abstract class BaseConstants extends BaseFrameLayout {
   public static final int DEFAULT_FLAGS = 0;
}
