/*
 * Bundles a media Uri with an optional stable File, source path and content flag.
 */
package com.welnozo.base.utils

import android.net.Uri
import java.io.File

data class ResolvedMedia(
    val displayUri: Uri,
    val stableFile: File? = null,
    val sourcePath: String?,
    val isFromContent: Boolean
)
