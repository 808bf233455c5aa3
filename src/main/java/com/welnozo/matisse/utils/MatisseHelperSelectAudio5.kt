/*
 * Stateless singleton that takes a resolved media item and does nothing.
 */
package com.welnozo.matisse.utils

import com.welnozo.base.utils.ResolvedMedia

internal object MatisseHelperSelectAudio5 : (ResolvedMedia) -> Unit {
    override fun invoke(it: ResolvedMedia) {
        // 默认空回调
    }
}
