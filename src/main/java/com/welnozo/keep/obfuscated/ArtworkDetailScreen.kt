/*
 * Shows one saved artwork by id. It reads the artwork list and a version counter from the storage
 * flows, finds the entry with a matching id, loads its project once, and then draws a preview
 * card, a stats strip and a material list, with a bottom bar for saving or editing. Saving to the
 * gallery and the fullscreen preview both go through a reward dialog until `galleryUnlocked` is
 * set. That flag lives only in composition state and resets when `artworkId` changes. The
 * composables after the screen are stateless pieces it builds from, and they take all their data
 * as parameters.
 */
package com.welnozo.keep.obfuscated

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.welnozo.base.utils.ImageSaveUtils
import com.welnozo.matisse.utils.MatisseHelper
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Moves between three display states: loading, error and content. `artwork` is null while the
 * index is unread or when the id is absent. `project` is null until `getProject` succeeds.
 */
@Composable
fun ArtworkDetailScreen(
    artworkId: String,
    storage: ArtworkStorage,
    onBack: () -> Unit,
    onEdit: (String) -> Unit,
    modifier: Modifier
) {
    // Recomputed on every recomposition, so `artwork` follows renames or removals in the stored
    // list. Each change to the found object also re-keys the load effect below.
    val artworks by storage.artworksFlow.collectAsStateWithLifecycle()
    // Each new value restarts the refresh effect further down. That effect re-reads the project
    // without showing the loading state.
    val galleryUnlockVersion by storage.versionFlow.collectAsStateWithLifecycle()
    val artwork = artworks.firstOrNull { it.id == artworkId }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // States keyed on `artworkId` reset when another id is shown: the project, the load flags and
    // `galleryUnlocked`. Unkeyed dialog and export flags carry over.
    var project by remember(artworkId) { mutableStateOf<PixelArtProject?>(null) }
    var isLoading by remember(artworkId) { mutableStateOf(true) }
    var isError by remember(artworkId) { mutableStateOf(false) }
    // Set only after a successful load. This stops the load effect from running again when the
    // `artwork` object changes, so a rename in the list does not flash the loading view.
    var hasLoaded by remember(artworkId) { mutableStateOf(false) }
    var showExportDialog by remember { mutableStateOf(false) }
    var showGalleryFullscreen by remember { mutableStateOf(false) }
    var isExporting by remember { mutableStateOf(false) }
    var showExportSuccess by remember { mutableStateOf(false) }
    var showExportError by remember { mutableStateOf(false) }
    var exportSuccessMessage by remember { mutableStateOf("") }
    var exportError by remember { mutableStateOf("") }
    // Kept only in memory, not written to storage. A new `artworkId` or leaving the composition
    // shows the reward dialog again.
    var galleryUnlocked by remember(artworkId) { mutableStateOf(false) }
    var isExportingBitmap by remember { mutableStateOf(false) }
    var showRewardDialog by remember { mutableStateOf(false) }
    // Holds the format chosen before the reward dialog opened, so its confirm can resume that
    // export. When this is null, the dialog came from a preview tap instead.
    var pendingExportAction by remember { mutableStateOf<ExportType?>(null) }
    var pendingExportProject by remember { mutableStateOf<PixelArtProject?>(null) }
    // Null when the hosting context is not a `FragmentActivity`. The permission path then reports
    // an error instead of asking.
    val activity = context as? FragmentActivity

    // Saves the current project; below Android 10 the storage permission is requested first.
    fun saveToGallery(type: ExportType) {
        // Only this older-SDK branch asks for permission. The granted lambda reads `project` when
        // it runs, not when the save started, and does nothing if `project` is null by then.
        if (Build.VERSION.SDK_INT < 29 && !ImageSaveUtils.hasStoragePermission(context)) {
            if (activity == null) {
                exportError = "无法申请存储权限，请重试"
                showExportError = true
                return
            }
            // The first lambda runs the same export as the direct path below. The second lambda
            // shows the permission error text in the error dialog.
            MatisseHelper.obtainPermissionHelper(activity).checkStoragePermissions(
                {
                    project?.let { current ->
                        scope.launch {
                            // While this is true, the bottom bar shows a spinner and disables both
                            // buttons, and the options sheet ignores new choices.
                            isExporting = true
                            // Any throw from `exportArtworkImage` becomes the error dialog. A null
                            // message turns into an empty string. On success, the returned string
                            // is used as the success dialog's message.
                            runCatching { exportArtworkImage(context, current, type) }
                                .onSuccess { location ->
                                    exportSuccessMessage = location
                                    showExportSuccess = true
                                }
                                .onFailure { error ->
                                    exportError = error.message.orEmpty()
                                    showExportError = true
                                }
                            // Reached after either branch, because `runCatching` does not rethrow.
                            isExporting = false
                        }
                    }
                },
                {
                    exportError = "无法申请存储权限，请重试"
                    showExportError = true
                }
            )
            // Returns here so the direct export below does not also run. From this point, only the
            // granted lambda starts the export.
            return
        }
        // Copied to a local because a delegated `var` cannot be smart-cast. The coroutine also
        // keeps exporting this exact project even if the state changes.
        val current = project
        if (current != null) {
            scope.launch {
                isExporting = true
                runCatching { exportArtworkImage(context, current, type) }
                    .onSuccess { location ->
                        exportSuccessMessage = location
                        showExportSuccess = true
                    }
                    .onFailure { error ->
                        exportError = error.message.orEmpty()
                        showExportError = true
                    }
                isExporting = false
            }
        }
    }

    // Opened on its own (not from a list that loaded it), the store may not have read its index yet.
    LaunchedEffect(artworkId) {
        // Loads only when the list is empty. A list that is already filled is trusted as it is,
        // and the check below runs on whatever it then holds.
        if (storage.artworks.value.isEmpty()) storage.loadIndex()
        // An id missing from the loaded index ends in the error state instead of loading forever.
        if (storage.artworks.value.none { it.id == artworkId }) {
            isLoading = false
            isError = true
        }
    }
    // Keyed on `artwork` as well, so the effect fires again once the entry appears after
    // `loadIndex`. On the first pass `artwork` is null and the effect returns at once, and
    // `isLoading` stays true.
    LaunchedEffect(artworkId, artwork) {
        if (artwork == null || hasLoaded) return@LaunchedEffect
        isLoading = true
        isError = false
        // A thrown exception and a null result both end in the error state. Because `hasLoaded`
        // stays false on failure, a later change to `artwork` tries again. For example, if
        // `getProject` returns null, `isError` is true and `hasLoaded` is false, and the next
        // `artwork` update reloads.
        val result = runCatching { storage.getProject(artworkId) }.getOrNull()
        project = result
        isError = result == null
        isLoading = false
        hasLoaded = result != null
    }

    // Also runs on first composition, but returns there because nothing has loaded yet. Later it
    // swaps in the re-read project. A null result keeps the project already shown.
    LaunchedEffect(galleryUnlockVersion) {
        if (!hasLoaded || artwork == null) return@LaunchedEffect
        storage.getProject(artworkId)?.let { project = it }
    }

    // Page background, fading from white through two light greys, drawn behind the scrolling
    // content.
    val pageBg = Brush.verticalGradient(listOf(Color.White, Color(0xFFF8F9FB), Color(0xFFF3F4F7)))

    Box(modifier = modifier.fillMaxSize()) {
        // Until the list entry is found, the title falls back to the default name used again in
        // the fullscreen preview.
        UiTitleBarScaffold(
            ArtworkTopBarState(title = artwork?.name ?: "拼豆作品", style = UiTitleBarStyle.DEFAULT, onBackIconClick = onBack),
            Modifier.fillMaxSize(),
            false,
            bottomBar = {
                if (project != null) {
                    // Shown only after a project has loaded. `isBusy` also covers the reward
                    // dialog being open, so save and edit cannot be tapped behind it.
                    DetailBottomBar(
                        isSaving = isExporting,
                        isBusy = isExportingBitmap || showRewardDialog,
                        onSave = { showExportDialog = true },
                        onEdit = { onEdit(artworkId) }
                    )
                }
            },
            content = {
                Box(modifier = Modifier.fillMaxSize().background(pageBg)) {
                    val current = project
                    // The order matters. Loading wins first, then error, and a project left over
                    // from before is hidden whenever `isError` is set.
                    when {
                        isLoading -> LoadingContent()
                        isError || current == null -> ErrorContent()
                        else -> Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .verticalScroll(rememberScrollState())
                                .padding(16.dp),
                            verticalArrangement = Arrangement.spacedBy(16.dp)
                        ) {
                            // The card needs `artwork` for its date. If the entry leaves the list
                            // while the project is still held, only the stats and the material
                            // list stay.
                            if (artwork != null) {
                                // The fullscreen Pro preview sits behind the same reward as the
                                // export: until it is granted, the tap opens the reward dialog with
                                // no pending export, whose confirm opens the preview.
                                PreviewCard(artwork, current) {
                                    if (galleryUnlocked) showGalleryFullscreen = true else showRewardDialog = true
                                }
                            }
                            StatsStrip(current)
                            MaterialListSection(current)
                        }
                    }
                }
            }
        )

        // A selection always closes the sheet first. It is then dropped if no project is loaded or
        // an export is still running.
        if (showExportDialog) {
            ArtworkExportOptionsSheet(
                onDismiss = { showExportDialog = false },
                onSelect = { type ->
                    showExportDialog = false
                    val current = project
                    if (current != null && !isExporting && !isExportingBitmap) {
                        // When unlocked, the save starts at once. Otherwise the type and project
                        // are parked, and the reward dialog's confirm picks them up.
                        if (galleryUnlocked) {
                            saveToGallery(type)
                        } else {
                            pendingExportAction = type
                            pendingExportProject = current
                            showRewardDialog = true
                        }
                    }
                }
            )
        }

        if (isExportingBitmap) {
            // Passes an empty status and zero progress, so the overlay shows only as a busy
            // indicator.
            LoadingOverlay(status = "", progress = 0.0)
        }

        if (showRewardDialog) {
            // Dismiss drops the parked type, and the next save opens the dialog again. Confirm
            // unlocks the gallery for this `artworkId`, then either resumes the parked export or,
            // when nothing was parked, opens the fullscreen preview.
            ArtworkRewardDialog(
                onDismiss = {
                    showRewardDialog = false
                    pendingExportAction = null
                },
                onConfirm = {
                    showRewardDialog = false
                    galleryUnlocked = true
                    val type = pendingExportAction
                    pendingExportAction = null
                    if (type != null && pendingExportProject != null) {
                        pendingExportProject = null
                        isExportingBitmap = true
                        saveToGallery(type)
                        isExportingBitmap = false
                    } else {
                        showGalleryFullscreen = true
                    }
                }
            )
        }

        if (showExportSuccess) {
            // The message is the location string returned by `exportArtworkImage`.
            AppAlertDialog(
                type = AppAlertType.SUCCESS,
                title = "已保存到相册",
                message = exportSuccessMessage,
                onDismiss = { showExportSuccess = false }
            )
        }

        if (showExportError) {
            // The message is either the exception text or the permission error set in
            // `saveToGallery`.
            AppAlertDialog(
                type = AppAlertType.ERROR,
                title = "保存失败",
                message = exportError,
                onDismiss = { showExportError = false }
            )
        }

        // Copied to a local for the smart cast. The preview opens only while both the flag is set
        // and a project is present.
        val previewProject = project
        if (showGalleryFullscreen && previewProject != null) {
            ProGalleryPreviewScreen(
                project = previewProject,
                title = artwork?.name ?: "拼豆作品",
                onDismiss = { showGalleryFullscreen = false }
            )
        }
    }
}

/**
 * A pill-shaped badge laid over the pattern preview. It has no click handler of its own, so taps
 * reach the clickable box in `PreviewCard` that contains it.
 */
@Composable
fun ProGalleryEntryBadge(modifier: Modifier) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(50))
            .background(Color.Black.copy(alpha = 0.55f))
            .border(0.5.dp, Color.White.copy(alpha = 0.2f), RoundedCornerShape(50))
            .padding(horizontal = 11.dp, vertical = 7.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "⛶",
            color = Color.White.copy(alpha = 0.92f),
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = "全屏",
            color = Color.White.copy(alpha = 0.92f),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

/**
 * Stacks an icon glyph, a value and a label. The value is held to one line, and the caller passes
 * a weighted modifier so the cells share the row equally.
 */
@Composable
fun StatCell(icon: String, iconColor: Color, value: String, label: String, modifier: Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = icon, color = iconColor, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
        Text(
            text = value,
            modifier = Modifier.padding(horizontal = 4.dp),
            color = BeadTextPrimary,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1
        )
        Text(text = label, color = BeadTextSecondary, fontSize = 11.sp, fontWeight = FontWeight.Medium)
    }
}

/**
 * A 1dp by 44dp vertical rule, placed between the stat cells.
 */
@Composable
fun StatDivider() {
    Box(
        modifier = Modifier
            .width(1.dp)
            .height(44.dp)
            .background(BeadDivider)
    )
}

/**
 * The 18dp strip on top fades from transparent to the page's bottom grey, so scrolled content
 * appears to pass under the bar. Both buttons are disabled while `isSaving` or `isBusy` is true.
 * While saving, the save button shows a spinner in place of its label.
 */
@Composable
fun DetailBottomBar(isSaving: Boolean, isBusy: Boolean, onSave: () -> Unit, onEdit: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(18.dp)
                .background(
                    Brush.verticalGradient(
                        listOf(Color(0xFFF3F4F7).copy(alpha = 0f), Color(0xFFF3F4F7))
                    )
                )
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color(0xFFF3F4F7).copy(alpha = 0.96f))
                .padding(horizontal = 18.dp)
                .padding(bottom = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(54.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(Brush.linearGradient(listOf(BeadPrimary, BeadSecondary)))
                    .clickable(enabled = !isSaving && !isBusy, onClick = onSave),
                contentAlignment = Alignment.Center
            ) {
                if (isSaving) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(22.dp),
                        color = Color.White,
                        strokeWidth = 2.dp
                    )
                } else {
                    Text(
                        text = "保存到相册",
                        color = Color.White,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
            Box(
                modifier = Modifier
                    .size(54.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(Color.White)
                    .border(1.5.dp, BeadPrimary.copy(alpha = 0.35f), RoundedCornerShape(16.dp))
                    .clickable(enabled = !isSaving && !isBusy, onClick = onEdit),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Filled.Edit,
                    contentDescription = "编辑作品",
                    modifier = Modifier.size(18.dp),
                    tint = BeadPrimary
                )
            }
        }
    }
}

/**
 * A static error view with no retry action. The only way out is the title bar's back action.
 */
@Composable
fun ErrorContent() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(88.dp)
                .clip(CircleShape)
                .background(BeadPrimary.copy(alpha = 0.1f)),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "!",
                color = BeadPrimary.copy(alpha = 0.75f),
                fontSize = 40.sp,
                fontWeight = FontWeight.Bold
            )
        }
        Text(
            text = "加载失败",
            modifier = Modifier.padding(top = 16.dp),
            color = BeadTextPrimary,
            fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold
        )
        Text(
            text = "无法读取作品数据，请返回重试",
            modifier = Modifier.padding(top = 8.dp),
            color = BeadTextSecondary,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Centered spinner with a caption, shown while `isLoading` is true.
 */
@Composable
fun LoadingContent() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(color = BeadPrimary)
        Text(
            text = "加载作品中…",
            modifier = Modifier.padding(top = 18.dp),
            color = BeadTextSecondary,
            fontSize = 15.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * `legendItems()` is read once here. The header count and the list below therefore come from the
 * same list, so "共 N 色" always matches the rows shown.
 */
@Composable
fun MaterialListSection(project: PixelArtProject) {
    val materials = project.legendItems()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(22.dp))
            .background(Color.White)
            .border(1.dp, BeadDivider, RoundedCornerShape(22.dp))
            .padding(18.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = "材料清单", color = BeadTextPrimary, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Text(
                text = "共 ${materials.size} 色",
                color = BeadHighlight,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
        Text(
            text = "${project.beadBrand.displayName()} 色号",
            modifier = Modifier.padding(top = 8.dp, bottom = 14.dp),
            color = BeadTextSecondary,
            fontSize = 12.sp
        )
        BeadMaterialList(materials)
    }
}

/**
 * `createdAt` is passed to `Date(long)`, so it is read as epoch milliseconds and formatted as a
 * medium-length date for `Locale.CHINA`. The whole pattern box, badge included, is the tap target
 * that fires `onClick`.
 */
@Composable
fun PreviewCard(artwork: Artwork, project: PixelArtProject, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp))
            .background(Color.White)
            .border(1.dp, BeadDivider, RoundedCornerShape(24.dp))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 18.dp, top = 18.dp, end = 18.dp, bottom = 14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(text = "作品预览", color = BeadTextPrimary, fontSize = 17.sp, fontWeight = FontWeight.Bold)
                Row(
                    modifier = Modifier.padding(top = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(text = "📅", color = BeadTextSecondary, fontSize = 11.sp)
                    val date = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.CHINA)
                        .format(Date(artwork.createdAt))
                    Text(
                        text = date,
                        color = BeadTextSecondary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            }
            Text(
                text = project.beadBrand.displayName(),
                modifier = Modifier
                    .clip(RoundedCornerShape(50))
                    .background(BeadPrimary.copy(alpha = 0.1f))
                    .padding(horizontal = 10.dp, vertical = 5.dp),
                color = BeadPrimary,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
        Box(
            modifier = Modifier
                .padding(horizontal = 14.dp)
                .padding(bottom = 16.dp)
                .clickable(onClick = onClick)
        ) {
            // Drawn first, so the badge added after it in the `Box` sits on top at the bottom-end
            // corner.
            BeadPatternPreview(project, null, null, 280.dp)
            ProGalleryEntryBadge(
                Modifier
                    .align(Alignment.BottomEnd)
                    .padding(12.dp)
            )
        }
    }
}

/**
 * Four cells of equal weight with dividers between them. The colour count calls `legendItems()`
 * again, separately from the material list.
 */
@Composable
fun StatsStrip(project: PixelArtProject) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(Color.White)
            .border(1.dp, BeadDivider, RoundedCornerShape(20.dp))
            .padding(vertical = 16.dp)
    ) {
        // Shown as width×height of the bead grid, for example 29×29.
        StatCell("▦", BeadPrimary, "${project.gridWidth}×${project.gridHeight}", "网格", Modifier.weight(1f))
        StatDivider()
        StatCell("◉", BeadAccent, project.countBeads().toString(), "颗粒", Modifier.weight(1f))
        StatDivider()
        StatCell("◐", BeadSecondary, project.legendItems().size.toString(), "颜色", Modifier.weight(1f))
        StatDivider()
        // Names longer than five characters are cut to four plus an ellipsis. A seven-character
        // name ABCDEFG shows as ABCD…, while a five-character name is shown whole.
        val brandName = project.beadBrand.displayName()
        StatCell(
            "✦",
            Color(0xFF5B8DEF),
            if (brandName.length > 5) brandName.take(4) + "…" else brandName,
            "品牌",
            Modifier.weight(1f)
        )
    }
}
