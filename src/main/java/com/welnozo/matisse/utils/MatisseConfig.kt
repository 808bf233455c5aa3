package com.welnozo.matisse.utils

import com.welnozo.keep.obfuscated.RuntimeTypeAnnotation
import com.welnozo.matisse.MimeType
import com.welnozo.matisse.engine.ImageEngine
import com.welnozo.matisse.engine.impl.GlideEngine
import com.welnozo.matisse.internal.entity.CaptureStrategy

/**
 * The defaults allow a single pick with Glide and no capture. captureStrategy and packageName stay
 * null unless set.
 */
@RuntimeTypeAnnotation
data class MatisseConfig(
    val mimeTypes: Set<MimeType>,
    val maxCount: Int = 1,
    val showSingleMediaType: Boolean = true,
    val imageEngine: ImageEngine = GlideEngine(),
    val capture: Boolean = false,
    val captureStrategy: CaptureStrategy? = null,
    val packageName: String? = null,
    val countable: Boolean = false,
)
