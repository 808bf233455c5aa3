/*
 * Shows a full-size modal sheet for picking an artwork from storage, and wraps each artwork in a
 * full-width pressable cell. The sheet collects the storage's artwork list and passes it to
 * SheetContent, together with the dismiss callback, a remembered coroutine scope, the storage and
 * the pick handler.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * 图案选择底栏主体
 *
 * @param storage     作品存储（用于获取图案列表）
 * @param onDismiss   关闭回调
 * @param pickHandler 选中图案的回调
 */
@Composable
fun showArtworkPickerSheet(
    storage: ArtworkStorage,
    onDismiss: () -> Unit,
    pickHandler: ArtworkPickHandler,
) {
    // collectAsStateWithLifecycle 保证仅在 UI 可见时才收集，图案切换自动刷新
    val artworks by storage.artworks.collectAsStateWithLifecycle()
    // The scope is tied to this composition, so coroutines launched through it are cancelled when
    // the sheet leaves composition.
    val scope = rememberCoroutineScope()

    WarmModalSheet(
        onDismiss = onDismiss,
        containerColor = AppColors.sheetContainer,
        sheetSize = SheetSize.FULL,
    ) {
        SheetContent(
            onDismiss = onDismiss,
            artworks = artworks,
            scope = scope,
            storage = storage,
            pickHandler = pickHandler,
        )
    }
}

/**
 * 图案选择：单件图案单元，点击交给 [onPick] 处理，内容为 [CollabArtworkPickerCell]。
 */
@Composable
fun showArtworkPickerCell(
    artwork: Artwork,
    onPick: ArtworkClickHandler,
) {
    // A press anywhere across the row's width goes to onPick.
    Pressable(
        modifier = Modifier.fillMaxWidth(),
        onClick = onPick,
    ) {
        CollabArtworkPickerCell(artwork = artwork)
    }
}
