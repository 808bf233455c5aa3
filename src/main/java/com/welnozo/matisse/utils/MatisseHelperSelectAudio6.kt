/*
 * Stateless singleton that takes a string message and does nothing.
 */
package com.welnozo.matisse.utils

internal object MatisseHelperSelectAudio6 : (String) -> Unit {
    override fun invoke(it: String) {
        // 默认空回调
    }
}
