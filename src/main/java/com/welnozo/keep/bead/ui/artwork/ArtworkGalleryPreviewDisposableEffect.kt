/*
 * Puts back the system bar colours and light-icon flags that were captured before the gallery
 * preview changed them.
 */
package com.welnozo.keep.bead.ui.artwork

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowInsetsControllerCompat

/** 释放时恢复系统栏颜色与图标明暗。 */
internal class ArtworkGalleryPreviewDisposableEffect(
    private val statusBarColor: Int?,
    private val navigationBarColor: Int?,
    private val lightStatusBars: Boolean?,
    private val lightNavigationBars: Boolean?,
    private val window: Window?,
    private val windowInsetsController: WindowInsetsControllerCompat?,
) : DisposableEffectResult {

    /**
     * Each setting is restored only if both its saved value and its window or controller are
     * non-null. Example: a saved status colour with a null navigation colour restores the status
     * bar alone.
     */
    override fun dispose() {
        statusBarColor?.let { window?.statusBarColor = it }
        navigationBarColor?.let { window?.navigationBarColor = it }
        lightStatusBars?.let { windowInsetsController?.isAppearanceLightStatusBars = it }
        lightNavigationBars?.let { windowInsetsController?.isAppearanceLightNavigationBars = it }
    }
}
