package com.welnozo.keep.obfuscated;

/**
 * 标记接口
 */
public interface EmptyMarker4 {
}
