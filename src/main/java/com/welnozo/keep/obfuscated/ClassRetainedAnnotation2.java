package com.welnozo.keep.obfuscated;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 标记属性保留到 .class 文件
 */
@Retention(RetentionPolicy.CLASS)
public @interface ClassRetainedAnnotation2 {
}
