package com.welnozo.matisse.utils

import com.welnozo.keep.obfuscated.RuntimeTypeAnnotation
import com.welnozo.matisse.MimeType
import com.welnozo.matisse.engine.ImageEngine
import com.welnozo.matisse.engine.impl.GlideEngine
import com.welnozo.matisse.internal.entity.CaptureStrategy

/**
 * The defaults allow a single pick with Glide and no capture. captureStrategy and packageName stay
 * null unless set; capture is on whenever a strategy is given.
 */
@RuntimeTypeAnnotation
data class MatisseConfig(
    val mimeTypes: Set<MimeType>,
    val maxCount: Int = 1,
    val showSingleMediaType: Boolean = true,
    val imageEngine: ImageEngine = GlideEngine(),
    val countable: Boolean = false,
    val captureStrategy: CaptureStrategy? = null,
    val packageName: String? = null,
    val multiple: Boolean = false,
    val capture: Boolean = captureStrategy != null,
    val cameraOnly: Boolean = false,
) {
    /**
     * MatisseHelper's form: the types come from the include flags, and a camera-only pick takes a
     * photo. Images and videos together may be mixed in one selection.
     */
    constructor(
        includeImages: Boolean = false,
        includeVideos: Boolean = false,
        includeAudio: Boolean = false,
        cameraOnly: Boolean = false,
        maxCount: Int = 1,
        imageEngine: ImageEngine = GlideEngine(),
        captureStrategy: CaptureStrategy? = null,
    ) : this(
        mimeTypes = mutableSetOf<MimeType>().apply {
            if (includeImages || cameraOnly) addAll(MimeType.ofImage())
            if (includeVideos) addAll(MimeType.ofVideo())
            if (includeAudio) addAll(MimeType.ofAudio())
        },
        maxCount = maxCount,
        showSingleMediaType = listOf(includeImages, includeVideos, includeAudio).count { it } <= 1,
        imageEngine = imageEngine,
        captureStrategy = captureStrategy,
        multiple = maxCount > 1,
        cameraOnly = cameraOnly,
    )
}
