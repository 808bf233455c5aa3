/*
 * Result of a media pick: selected URIs, file paths and resolved media on success, a cancellation,
 * or an error message.
 */
package com.welnozo.matisse.utils

import android.net.Uri
import com.welnozo.base.utils.ResolvedMedia

sealed class MatisseResult {
    data class Success(
        val uris: List<Uri>,
        val paths: List<String>,
        val resolvedMediaList: List<ResolvedMedia>,
    ) : MatisseResult()

    object Canceled : MatisseResult()

    data class Error(val message: String) : MatisseResult()
}
