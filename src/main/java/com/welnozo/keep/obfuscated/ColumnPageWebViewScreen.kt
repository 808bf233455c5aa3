/*
 * Shows a column's HTML page in a WebView under a title bar and carries messages between that page
 * and the app. ColumnPageWebViewScreen keeps per-column load state (HTML, base path, failure,
 * loading flag), fills it through ColumnPageLoader in an effect keyed on columnId, and passes it
 * to WebViewScreenContent, with ColumnPageFailedPlaceholder as the error layer.
 * injectSafeAreaInsets pushes cutout padding into the page through JavaScript. handleBridgeMessage
 * parses JSON messages from the page by action: image imports go to the view model, a grid import
 * is built up in ImportBridge.pendingImports over begin, rows and commit messages, and replies go
 * back through window.BeadBridge callbacks.
 */
package com.welnozo.keep.obfuscated

import android.util.Base64
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.welnozo.keep.bead.ui.column.ColumnPageWebViewDisposable2
import com.welnozo.keep.bead.viewmodel.AppViewModel
import com.welnozo.keep.bead.viewmodel.ColumnPageCatalogViewModel
import org.json.JSONObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 专栏页 WebView 主屏。
 */
@Composable
fun ColumnPageWebViewScreen(
    columnId: String,
    viewModel: AppViewModel,
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier,
    catalogViewModel: ColumnPageCatalogViewModel = rememberColumnPageCatalogViewModel(),
) {
    val context = LocalContext.current
    // The activity is null when the context is not a FragmentActivity, and then mediaPicker below
    // stays null as well.
    val activity = context as? FragmentActivity
    val scope = rememberCoroutineScope()
    // Keyed on the activity, so a new picker state is made only when the hosting activity changes,
    // not on each recomposition.
    val mediaPicker = remember(activity) {
        activity?.let { MediaPickerState(it) }
    }
    val nestedScrollInterop = rememberNestedScrollInteropConnection()
    val layoutDirection = LocalLayoutDirection.current
    val columns by catalogViewModel.columnsFlow.collectAsStateWithLifecycle()
    // Falls back to "专栏" when the catalog has no entry with this id, for example before
    // columnsFlow has emitted; recomputed when either the list or the id changes.
    val columnName = remember(columns, columnId) {
        columns.firstOrNull { it.id == columnId }?.title ?: "专栏"
    }
    // 显示挖孔在左右两侧的内边距，负值按 0 处理。
    val cutoutInsets = WindowInsets.displayCutout.asPaddingValues()
    // The left and right paddings are resolved with the layout direction, so they are physical
    // sides; toInt truncates, so an inset of 24.7 becomes 24.
    val cutoutStartPx = cutoutInsets.calculateLeftPadding(layoutDirection).value.toInt().coerceAtLeast(0)
    val cutoutEndPx = cutoutInsets.calculateRightPadding(layoutDirection).value.toInt().coerceAtLeast(0)

    // The page's HTML (fetched from the store), the signed directory it came from (its base URL),
    // and the failure, all per column.
    val loadedHtml = remember(columnId) { mutableStateOf<String?>(null) }
    val basePath = remember(columnId) { mutableStateOf<String?>(null) }
    val loadFailed = remember(columnId) { mutableStateOf(false) }
    val failedMessage = remember(columnId) { mutableStateOf<String?>(null) }
    // Starts true so the loading state shows before the loader has run; because remember is keyed
    // on columnId, a new column starts loading again.
    val isLoading = remember(columnId) { mutableStateOf(true) }
    val processing by viewModel.isProcessing.collectAsStateWithLifecycle()
    val statusText by viewModel.statusText.collectAsStateWithLifecycle()
    val progress by viewModel.progress.collectAsStateWithLifecycle()
    // MARD is used until loadBeadBrand returns, which happens once when the screen enters
    // composition.
    val beadBrand = remember { mutableStateOf(BeadBrand.MARD) }
    LaunchedEffect(Unit) {
        beadBrand.value = loadBeadBrand(context)
    }

    // On leaving, a file chooser still open is answered with null, as WebView requires every
    // chooser to be answered.
    DisposableEffect(mediaPicker) { ColumnPageWebViewDisposable2(viewModel, mediaPicker) }

    // 返回处理器处于禁用状态，系统返回不在此拦截。
    BackHandler(enabled = false) { onNavigateBack() }

    // This reruns whenever columnId changes. A missing column, a page that cannot be signed or
    // fetched all end in failedMessage; a fetched page stays loading until the WebView finishes it.
    LaunchedEffect(columnId) {
        // The loader reports nothing by return value; it writes its results into the state holders
        // passed to it.
        ColumnPageLoader(catalogViewModel, columnId, loadedHtml, basePath, isLoading, loadFailed, failedMessage, context).load()
        // Only a failure ends loading here; on success isLoading stays true until the WebView or
        // the timed effect below clears it.
        if (loadFailed.value) isLoading.value = false
    }

    // Both values are keys, so the effect restarts when HTML arrives or the flag changes, and a
    // pending delay is cancelled if isLoading becomes false first.
    LaunchedEffect(loadedHtml.value, isLoading.value) {
        // 页面已加载但仍处于加载态时，约 1 秒后结束加载态。
        if (loadedHtml.value != null && isLoading.value) {
            delay(1000)
            isLoading.value = false
        }
    }

    UiTitleBarScaffold(
        state = ArtworkTopBarState(
            title = columnName,
            style = UiTitleBarStyle.DEFAULT,
            onBackIconClick = onNavigateBack,
        ),
        modifier = modifier.fillMaxSize(),
    ) {
        // The failure text is passed only while loadFailed is true, using "专栏加载失败" when the loader
        // set no message; otherwise null goes through.
        WebViewScreenContent(
            columnId = columnId,
            cutoutStartPx = cutoutStartPx,
            cutoutEndPx = cutoutEndPx,
            nestedScrollInterop = nestedScrollInterop,
            loadedHtml = loadedHtml.value,
            basePath = basePath.value,
            failedMessage = if (loadFailed.value) failedMessage.value ?: "专栏加载失败" else null,
            beadBrand = beadBrand,
            mediaPicker = mediaPicker,
            scope = scope,
            viewModel = viewModel,
            onNavigateBack = onNavigateBack,
            context = context,
            isLoading = isLoading,
            isProcessing = processing,
            statusText = statusText,
            progress = progress,
        )
    }
}

/**
 * 专栏加载失败的占位层。
 */
@Composable
fun ColumnPageFailedPlaceholder(message: String?) {
    // A full-screen light grey layer with its text column centred.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF6F7F9)),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = "专栏加载失败",
                color = AppColors.titleColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // With a null message a fixed hint is shown instead.
            Text(
                text = message ?: "请确认 pindouHtml 已上传该专题",
                color = AppColors.subtitleColor,
                fontSize = 13.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(top = 12.dp),
            )
        }
    }
}

/**
 * 把安全区内边距注入页面：优先调用 BeadColumnShell.applySafeAreaInsets，否则写入 CSS 变量。
 */
fun injectSafeAreaInsets(rightPx: Int, leftPx: Int, webView: WebView?) {
    if (webView == null) return
    // The top inset is fixed at 6 and the bottom at 0; only left and right follow the cutout
    // values. Note that the parameters arrive as right, then left.
    val safeTopPx = 6
    val safeBottomPx = 0
    val safeLeftPx = leftPx
    val safeRightPx = rightPx
    // The page's own applySafeAreaInsets takes arguments in top, right, bottom, left order;
    // without it both the --safe-area-inset-* and --safe-* variables are set in px, so leftPx 24
    // gives --safe-left: 24px.
    val js = """
        (function(){
            if(window.BeadColumnShell&&typeof window.BeadColumnShell.applySafeAreaInsets==='function'){
                window.BeadColumnShell.applySafeAreaInsets($safeTopPx,$safeRightPx,$safeBottomPx,$safeLeftPx);
                return;
            }
            var d=document.documentElement;
            d.style.setProperty('--safe-area-inset-top','${safeTopPx}px');
            d.style.setProperty('--safe-area-inset-right','${safeRightPx}px');
            d.style.setProperty('--safe-area-inset-bottom','${safeBottomPx}px');
            d.style.setProperty('--safe-area-inset-left','${safeLeftPx}px');
            d.style.setProperty('--safe-top','${safeTopPx}px');
            d.style.setProperty('--safe-bottom','${safeBottomPx}px');
            d.style.setProperty('--safe-left','${safeLeftPx}px');
            d.style.setProperty('--safe-right','${safeRightPx}px');
        })();
    """.trimIndent()
    // post queues the call on the WebView's thread, where evaluateJavascript must run, so callers
    // need not be on that thread.
    webView.post { webView.evaluateJavascript(js, null) }
}

/**
 * Handles one JSON message from the page, shaped as an action plus an optional payload object; the
 * navigation and image picking are done through the callbacks passed in.
 */
suspend fun handleBridgeMessage(
    message: String,
    webView: WebView?,
    viewModel: AppViewModel,
    beadBrand: BeadBrand,
    onNavigateBack: () -> Unit,
    onNavigateEditor: () -> Unit,
    onPickImage: (onPicked: (String?) -> Unit) -> Unit,
) {
    // A message that is not a JSON object is dropped without any reply.
    val json = try {
        JSONObject(message)
    } catch (e: Throwable) {
        return
    }
    // optString returns an empty string when action is missing, and such a message matches no
    // branch below and has no effect.
    val action = json.optString("action")
    val payload = json.optJSONObject("payload")
    // Both import actions are completed here and return, ahead of the when below.
    if (action == "importImage" || action == "importBeadGridCommit") {
        // A missing or blank title becomes "专栏作品".
        val title = payload?.optString("title").orEmpty().let {
            if (it.isBlank()) "专栏作品" else it
        }
        val metadata = if (action == "importBeadGridCommit") {
            // For a commit, the metadata is the grid assembled from earlier begin and rows
            // messages, taken from ImportBridge by importId.
            ImportBridge.takeImportResult(payload?.optString("importId").orEmpty())
        } else {
            payload?.optJSONObject("metadata")?.let { CoerceUtils.toMap(it) }
        }
        val base64 = payload?.optString("base64").orEmpty()
        // When no colour grid can be parsed from the metadata, the page gets a toast and nothing
        // reaches the view model.
        if (BeadPaletteUtils.parseColorGrid(metadata) == null) {
            // Backslashes are escaped before quotes so the text stays a valid single-quoted
            // JavaScript string; the other order would double the backslashes added before quotes.
            val text = "导入失败：缺少拼豆网格数据".replace("\\", "\\\\").replace("'", "\\'")
            webView?.evaluateJavascript("window.BeadBridge && window.BeadBridge.toast('$text')", null)
            return
        }
        // Only a successful import opens the editor; a failure just shows a toast.
        val imported = viewModel.triggerExternalImport(base64, title, metadata)
        if (imported) {
            val text = "导入完成，正在打开编辑器…".replace("\\", "\\\\").replace("'", "\\'")
            webView?.evaluateJavascript("window.BeadBridge && window.BeadBridge.toast('$text')", null)
            onNavigateEditor()
        } else {
            val text = "导入失败，请重试".replace("\\", "\\\\").replace("'", "\\'")
            webView?.evaluateJavascript("window.BeadBridge && window.BeadBridge.toast('$text')", null)
        }
        return
    }
    // This scope is used only by renderPreview, and its SupervisorJob keeps one failing child from
    // cancelling others.
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    when (action) {
        "close", "navigateBack" -> onNavigateBack()
        "pickImage", "chooseImage" -> onPickImage { dataUrl ->
            val result = JSONObject().apply {
                // The requestId is echoed so the page can match the reply to its request, and a
                // null dataUrl is sent as JSON null.
                put("requestId", payload?.optString("requestId").orEmpty())
                put("dataUrl", dataUrl ?: JSONObject.NULL)
            }
            // The picker callback may run on another thread, so the evaluation is posted to the
            // WebView.
            webView?.post {
                webView.evaluateJavascript(
                    "window.BeadBridge && window.BeadBridge.onImagePicked && " +
                        "window.BeadBridge.onImagePicked($result)",
                    null,
                )
            }
        }
        // 文本与事件名只读取，不作处理。
        "toast" -> payload?.optString("text")
        "track" -> payload?.optString("event")
        "renderPreview" -> {
            val requestId = payload?.optString("requestId").orEmpty()
            val pngBase64 = payload?.optString("base64").orEmpty()
            // Both requestId and image data are required; if either is missing the page gets no
            // reply at all.
            if (requestId.isEmpty() || pngBase64.isEmpty()) return
            val bytes = try {
                Base64.decode(pngBase64, Base64.DEFAULT)
            } catch (e: Throwable) {
                return
            }
            // decodeByteArray returns null for bytes that are not a decodable image, and then no
            // reply is sent.
            val bmp = android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return
            scope.launch {
                withContext(Dispatchers.Main) {
                    val gb = GalleryBridge()
                    gb.handleRenderResult(requestId, bmp, beadBrand)
                    val resJson = org.json.JSONObject().apply {
                        put("_requestId", requestId)
                        // success is true only when GalleryBridge's last rendered id equals this
                        // request's id.
                        put("success", gb.getLastRenderResultId() == requestId)
                        put("previewBase64", gb.getReturnPngData())
                    }
                    webView?.evaluateJavascript(
                        "window.BeadBridge && window.BeadBridge.onPreviewResult && " +
                            "window.BeadBridge.onPreviewResult(${resJson})",
                        null,
                    )
                }
            }
        }
        "importImage" -> {
            // 导入动作已在上方统一处理，此分支不会执行。
            payload?.optString("title").orEmpty().isBlank()
            val metadata = payload?.optJSONObject("metadata")?.let { CoerceUtils.toMap(it) }
            payload?.optString("base64")
            if (BeadPaletteUtils.parseColorGrid(metadata) == null) {
                showBridgeToast(webView, "导入失败：缺少拼豆网格数据")
            }
        }
        "importBeadGridBegin" -> {
            val importId = payload?.optString("importId").orEmpty()
            val metadata = payload?.optJSONObject("metadata")?.let { CoerceUtils.toMap(it) }
            val gridH = payload?.optInt("gridH") ?: 0
            // optInt returns 0 for a missing gridH, so a message without it is rejected here.
            if (importId.isEmpty() || metadata == null || gridH <= 0) {
                showBridgeToast(webView, "导入失败：网格参数无效")
                return
            }
            // Registers gridH empty row slots; a second begin with the same importId replaces the
            // earlier pending import.
            ImportBridge.pendingImports[importId] = ImportBridge.PendingImport(metadata.toMutableMap(), gridH, arrayOfNulls(gridH))
        }
        "importBeadGridRows" -> {
            val importId = payload?.optString("importId").orEmpty()
            // -1 is used only when the payload is absent; a missing startRow in a payload reads as
            // 0 through optInt.
            val startRow = payload?.optInt("startRow") ?: -1
            val rowsArr = payload?.optJSONArray("rows")
            // Each row is a list of cells: bead colour codes (or numbers), null for an empty cell.
            val rows: List<List<Any?>>? = CoerceUtils.toList(rowsArr)
            if (importId.isEmpty() || startRow < 0 || rows == null) {
                showBridgeToast(webView, "导入失败：网格分片无效")
                return
            }
            val pending = ImportBridge.pendingImports[importId]
            // A chunk must fit inside the grid: with gridH 10, startRow 8 and 3 rows, 11 > 10, so
            // it is rejected and the whole pending import is discarded.
            if (pending == null || startRow < 0 || startRow + rows.size > pending.gridH) {
                ImportBridge.pendingImports.remove(importId)
                showBridgeToast(webView, "导入失败：网格分片无效")
                return
            }
            for ((index, row) in rows.withIndex()) {
                // Rows are stored at absolute positions, so a later chunk covering the same rows
                // overwrites the earlier one.
                pending.rows[startRow + index] = row.toMutableList()
            }
        }
        "importBeadGridCommit" -> {
            // 导入动作已在上方统一处理，此分支不会执行。
            val importId = payload?.optString("importId").orEmpty()
            if (importId.isEmpty()) {
                showBridgeToast(webView, "导入失败：参数无效")
                return
            }
            if (ImportBridge.takeImportResult(importId) == null) {
                showBridgeToast(webView, "导入失败：网格不完整")
                return
            }
            payload?.optString("title").orEmpty().isBlank()
            payload?.optString("base64")
        }
        "importBeadGridCancel" -> {
            // Discards the pending import; an unknown id leaves the map unchanged.
            payload?.optString("importId")?.let { ImportBridge.pendingImports.remove(it) }
        }
    }
}
