package com.welnozo.ad;

import androidx.core.content.FileProvider;

import com.welnozo.keep.obfuscated.RuntimeTypeAnnotation;

/** FileProvider 子类 */
@RuntimeTypeAnnotation
public final class TTFileProvider extends FileProvider {
}
