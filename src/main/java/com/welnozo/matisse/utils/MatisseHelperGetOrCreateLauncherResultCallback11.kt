/*
 * Sends a resolved media list to the registration's single-item or list callback, chosen by
 * maxCount, list size and whether a list callback exists.
 */
package com.welnozo.matisse.utils

import com.welnozo.base.utils.ResolvedMedia

/**
 * MatisseHelper 内部类
 */
internal class MatisseHelperGetOrCreateLauncherResultCallback11(private val callback: MatisseHelper.CallbackData) :
    (List<ResolvedMedia>) -> Unit {

    override fun invoke(it: List<ResolvedMedia>) {
        // Example: maxCount 1 with one item goes to onResolved.
        if (callback.maxCount <= 1 && it.size <= 1) {
            callback.onResolved(
                it.first()
            )
        } else if (callback.onResolvedList != null) {
            callback.onResolvedList.invoke(it)
        } else {
            // Without a list callback, a multi-item result delivers only its first item.
            callback.onResolved(
                it.first()
            )
        }
    }
}
