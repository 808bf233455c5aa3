package com.welnozo.keep.obfuscated

/**
 * 标记接口
 */
interface Marker10
