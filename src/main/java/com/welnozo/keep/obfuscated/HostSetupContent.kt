/*
 * Lays out the host's project-selection section inside a column: a bold title, a smaller
 * explanatory note and a 14 dp gap. Then it branches on whether an artwork is selected. With none,
 * it shows an empty-selection view wired to the create and retry callbacks. Otherwise it shows the
 * selected project card and passes through the cover bitmap, its visibility flag, the busy flag,
 * the edit callback and the confirm action.
 */
package com.welnozo.keep.obfuscated

import android.graphics.Bitmap
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ColumnScope.HostSetupContent(
    collab: Artwork?,
    onCreate: () -> Unit,
    onRetry: () -> Unit,
    cover: Bitmap?,
    showCover: Boolean,
    isBusy: Boolean,
    fieldState: ArtworkEditCallback,
    onConfirm: () -> Unit
) {
    Text(
        text = "选择拼豆作品",
        color = AppColors.titleText,
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold
    )
    Text(
        text = "房主结束房间后，进度会保留在本页，下次可继续开放；协作者加入时无需选作品。",
        modifier = Modifier.padding(top = 4.dp),
        color = AppColors.subtitleText,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 18.sp
    )
    Spacer(Modifier.height(14.dp))
    // A null artwork is the signal that nothing is chosen yet, so only the create and retry
    // actions are offered.
    if (collab == null) {
        HostEmptySelection(onCreate = onCreate, onRetry = onRetry)
    } else {
        HostSelectedProjectCard(
            collab = collab,
            cover = cover,
            showCover = showCover,
            isBusy = isBusy,
            fieldState = fieldState,
            onConfirm = onConfirm
        )
    }
}
