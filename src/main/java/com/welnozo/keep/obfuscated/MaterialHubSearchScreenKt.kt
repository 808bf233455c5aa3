/*
 * Searches ready-made materials two ways at once: a local filter over the view model's category
 * lists, recomputed on every composition from the trimmed, lowercased query, and a remote search
 * relaunched whenever the query text changes. MaterialHubSearchScreen owns the query, history,
 * opening flag and split-preview bitmap, and passes their MutableState holders to
 * MaterialHubSearchContent, so that content can write them. SearchResultsSection stacks local
 * cards, a spinner, remote cards with a load-more footer, and then an empty or error message. The
 * two waterfall composables lay results out in 2 or 3 columns. A non-null split bitmap opens a
 * full-screen split preview over everything else.
 */
package com.welnozo.keep.obfuscated

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.welnozo.keep.bead.viewmodel.AppViewModel
import com.welnozo.keep.bead.viewmodel.ReadyMadeMaterialsViewModel
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.Locale

@Composable
fun CommunitySearchWaterfall(
    results: List<RemoteMaterial>,
    onPick: ImportPreviewLambda,
) {
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        val spacing = 10.dp
        // The column count depends only on the measured width: 600dp gives 3 columns and 400dp
        // gives 2.
        val columns = if (maxWidth >= 520.dp) 3 else 2
        // Each column gets its own list, filled in one pass, so item i lands in column i % columns
        // at row i / columns. With 2 columns, items 0–4 become [0, 2, 4] and [1, 3].
        val cols = Array(columns) { mutableListOf<RemoteMaterial>() }

        // Simple masonry: distribute items round-robin; heights vary naturally due to card height.
        results.forEachIndexed { idx, r ->
            cols[idx % columns].add(r)
        }

        // Every column has weight 1f, so the columns split the width left after the 10dp gaps
        // equally.
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(spacing)) {
            cols.forEach { colItems ->
                Column(
                    modifier = Modifier
                        .weight(1f, fill = true)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.spacedBy(spacing)
                ) {
                    colItems.forEach { r ->
                        CommunityResultCard(r = r, onPick = onPick)
                    }
                    // Because spacedBy also separates this spacer from the last card, each column
                    // ends with 10dp plus 2dp below its last card.
                    Spacer(modifier = Modifier.height(2.dp))
                }
            }
        }
    }
}

@Composable
fun LocalSearchWaterfall(
    items: List<LocalMaterial>,
    r: CallbackSet,
    p: ColumnPageItem,
) {
    // Uses the same width rule and round-robin split as the community waterfall, but each card
    // also receives the two callback objects.
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        val spacing = 10.dp
        val columns = if (maxWidth >= 520.dp) 3 else 2
        val cols = Array(columns) { mutableListOf<LocalMaterial>() }

        items.forEachIndexed { idx, m ->
            cols[idx % columns].add(m)
        }

        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(spacing)) {
            cols.forEach { colItems ->
                Column(
                    modifier = Modifier
                        .weight(1f, fill = true)
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.spacedBy(spacing)
                ) {
                    colItems.forEach { pg ->
                        LocalResultCard(
                            page = pg,
                            r = r,
                            p = p,
                        )
                    }
                    Spacer(modifier = Modifier.height(2.dp))
                }
            }
        }
    }
}

/**
 * 预制素材搜索页。
 */
@Composable
fun MaterialHubSearchScreen(
    readyMadeViewModel: ReadyMadeMaterialsViewModel,
    appViewModel: AppViewModel,
    onBack: () -> Unit,
    modifier: Modifier,
) {
    val ctx = LocalContext.current
    val scope = rememberCoroutineScope()
    // The callback set is rebuilt only when the context instance changes.
    val p = remember(ctx) { CallbackSet(ctx) }

    // Only the query survives configuration change and state restoration. History, the opening
    // flag and the split bitmap use plain remember and reset.
    val queryState = rememberSaveable { mutableStateOf("") }
    var query by queryState
    val searchHistoryState = remember { mutableStateOf(emptyList<String>()) }
    var searchHistory by searchHistoryState
    var historyLoaded by remember { mutableStateOf(false) }

    val splitBitmapState = remember { mutableStateOf<Bitmap?>(null) }
    var splitBitmap by splitBitmapState

    val isOpeningState = remember { mutableStateOf(false) }
    val isOpening by isOpeningState

    // Lifecycle-aware collection stops reading these flows while the screen is below the STARTED
    // state.
    val toastMessage by readyMadeViewModel.toastMessage.collectAsStateWithLifecycle()
    val remoteLoading by readyMadeViewModel.remoteLoading.collectAsStateWithLifecycle()
    val remoteLoadingMore by readyMadeViewModel.remoteLoadingMore.collectAsStateWithLifecycle()
    val remoteResults by readyMadeViewModel.remoteResults.collectAsStateWithLifecycle()
    val remoteErr by readyMadeViewModel.remoteError.collectAsStateWithLifecycle()
    val remotePage by readyMadeViewModel.remotePage.collectAsStateWithLifecycle()
    val remoteKw by readyMadeViewModel.remoteKeywords.collectAsStateWithLifecycle()

    // This trimmed, lowercased query drives the local filter and is also handed to the load-more
    // effects as their query signal.
    val localQ = query.trim()
    val localLower = localQ.lowercase(Locale.ROOT)
    // 本地搜索：逐个分类收集匹配项，达到上限即停止
    val localResults: List<LocalMaterial> = if (localLower.isEmpty()) {
        emptyList()
    } else {
        // 读取关键词表，使其变化时重新组合
        val keywords = remoteKw
        val qRaw = query.trim()
        val q = qRaw.lowercase(Locale.ROOT)
        if (q.isEmpty()) {
            emptyList()
        } else {
            val out = ArrayList<LocalMaterial>()
            val dedupe = LinkedHashSet<String>()
            // The check after each collectMatches call compares the whole output list against this
            // number. Scanning therefore stops for all later categories once 150 or more items
            // have been collected.
            val perCatLimit = 150
            // Categories are scanned in the order of categories.value. For each category, plain
            // items are matched first and its URLs second.
            for (k in readyMadeViewModel.categories.value) {
                val names = readyMadeViewModel.itemsByCategory[k].orEmpty()
                ReadyMadeMaterialsViewModel.collectMatches(names, k, q, out, dedupe, perCatLimit)
                if (out.size >= perCatLimit) break

                val urls = readyMadeViewModel.urlsByCategory[k].orEmpty()
                // URLs already recorded in dedupe are skipped. The rest are wrapped as materials
                // keyed by the full URL, with the text after the last '/' as the second field. For
                // example, "x/y/z.png" gives "z.png", and a URL with no slash is used whole.
                val urlAsNames = urls.mapNotNull { url ->
                    val key = url
                    if (dedupe.contains(key)) null else LocalMaterial(key, key.substringAfterLast('/', key), null, null)
                }
                ReadyMadeMaterialsViewModel.collectMatches(urlAsNames, k, q, out, dedupe, perCatLimit)
                if (out.size >= perCatLimit) break
            }
            out
        }
    }

    // This flag counts local matches as results, so the empty-state message can be hidden even
    // while remote results are empty.
    val hasAnyResults = localResults.isNotEmpty() || remoteResults.isNotEmpty()

    val remoteConfigured = readyMadeViewModel.isRemoteConfigured()
    val remoteListState = rememberScrollState()
    val remoteLoadMoreState = rememberLoadMoreState()

    // The Unit key makes the catalog refresh run once, when the screen first enters composition.
    LaunchedEffect(Unit) {
        readyMadeViewModel.refreshCatalog()
    }

    // The flag lives as long as the history list, so history is loaded once per composition.
    LaunchedEffect(historyLoaded) {
        // Setting the flag to true relaunches this effect, and that second run does nothing.
        if (!historyLoaded) {
            searchHistory = readyMadeViewModel.loadSearchHistory(ctx)
            historyLoaded = true
        }
    }

    // Each change of the raw, untrimmed query cancels the previous search coroutine and starts a
    // new one with the history list current at launch.
    LaunchedEffect(query) {
        readyMadeViewModel.searchRemote(ctx, query, searchHistory, remoteLoadMoreState)
    }

    LoadMoreResetEffect(remoteLoadMoreState, localLower, remoteLoadingMore, remoteConfigured)
    AutoLoadMoreEffect(
        remoteListState,
        localLower.isNotEmpty(),
        remoteConfigured,
        remoteLoadingMore,
        remotePage,
        remoteLoadMoreState,
        { readyMadeViewModel.loadMoreRemote() },
        0f,
    )
    RemoteScrollEffect(
        remoteListState,
        remoteLoadingMore,
        remoteResults.size,
        0f,
    )

    // The effect is keyed on the message, so each new message schedules its own clear, and a null
    // message schedules nothing.
    LaunchedEffect(toastMessage) {
        if (toastMessage != null) {
            readyMadeViewModel.clearToastLater()
        }
    }

    // The children paint in order: background, scaffold, opening overlay, toast, then split
    // preview, so each later one covers the earlier ones.
    Box(modifier = modifier.fillMaxSize()) {
        HubBackground(modifier = Modifier.fillMaxSize()); HubScaffold(
            HubTopBar(
                text = "搜索素材",
                icon = TopBarIcons.Search,
                navIcon = NavIcon.Back,
                onNavClick = onBack,
            ),
            Modifier.fillMaxSize(),
            false,
        ) { padding ->
            MaterialHubSearchContent(
                padding = padding,
                queryState = queryState,
                remoteListState = remoteListState,
                localQuery = localLower,
                localResults = localResults,
                remoteConfigured = remoteConfigured,
                hasAnyResults = hasAnyResults,
                remoteLoadMoreState = remoteLoadMoreState,
                p = p,
                searchHistoryState = searchHistoryState,
                scope = scope,
                ctx = ctx,
                remoteResults = remoteResults,
                remoteLoading = remoteLoading,
                remoteLoadingMore = remoteLoadingMore,
                remoteErr = remoteErr,
                remotePage = remotePage,
                readyMadeViewModel = readyMadeViewModel,
                appViewModel = appViewModel,
                isOpeningState = isOpeningState,
                splitBitmapState = splitBitmapState,
            )
        }

        // 打开中遮罩
        if (isOpening) {
            // The overlay is shown only while the content has set the opening flag, and it passes
            // 0.0 as its second argument.
            LoadingOverlay(
                "打开中…",
                0.0,
                Modifier.fillMaxSize(),
            )
        }

        // The offset lambdas use the toast's own height, so it slides in from just below its final
        // position and leaves the same way.
        AnimatedVisibility(
            visible = toastMessage != null,
            enter = fadeIn() + slideInVertically(initialOffsetY = { it }),
            exit = fadeOut() + slideOutVertically(targetOffsetY = { it }),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = 24.dp, vertical = 24.dp),
        ) {
            // orEmpty keeps the text valid during the exit animation, when the message has already
            // become null.
            Text(text = toastMessage.orEmpty())
        }

        // The local copy gives a stable non-null value for the smart cast and for the import
        // lambda below.
        val bitmap = splitBitmap
        if (bitmap != null) {
            // The brand starts as MARD until the stored brand loads. Because this state lives
            // inside the if, it is dropped when the bitmap is cleared and reloads on the next
            // open.
            var brand by remember { mutableStateOf(BeadBrand.MARD) }
            LaunchedEffect(Unit) {
                brand = loadBeadBrand(ctx)
            }
            // The preview state is rebuilt when either the bitmap or the brand changes. A loaded
            // brand different from MARD therefore replaces the first state.
            val vm = remember(bitmap, brand) {
                SplitPreviewState(scope, bitmap, brand)
            }
            Box(modifier = Modifier.fillMaxSize()) {
                // Both callbacks clear the bitmap, which removes the preview from composition.
                // Import hands the chosen page to the app view model first.
                SplitPreviewScreen(
                    vm = vm,
                    onBack = { splitBitmap = null },
                    onImport = { page ->
                        appViewModel.importSplitPage(bitmap, page)
                        splitBitmap = null
                    },
                )
            }
        }
    }
}

@Composable
fun CategoryCapsule(name: String, color: Color) {
    // A 50% corner radius makes a pill shape. Its fill is the same color at 12% alpha behind
    // near-opaque text.
    Text(
        text = name,
        modifier = Modifier
            .clip(RoundedCornerShape(50))
            .background(color.copy(alpha = 0.12f))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        color = color.copy(alpha = 0.95f),
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold,
        maxLines = 1,
    )
}

@Composable
fun SearchResultsSection(
    localResults: List<LocalMaterial>,
    remoteResults: List<RemoteMaterial>,
    remoteLoading: Boolean,
    remoteLoadingMore: Boolean,
    remoteHasMore: Boolean,
    hasAnyResults: Boolean,
    remoteErr: String?,
    remoteReloadNonce: Int,
    remoteLoadMoreState: LoadMoreState,
    r: CallbackSet,
    p: ColumnPageItem,
    onPickRemote: ImportPreviewLambda,
    onLoadMore: LoadMoreAction,
) {
    // Sections appear top to bottom: local matches, the remote spinner, remote matches with their
    // footer, and then at most one status message.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        if (localResults.isNotEmpty()) {
            LocalSearchWaterfall(items = localResults, r = r, p = p)
        }

        // The spinner appears during a remote load even when local results are already shown above
        // it.
        if (remoteLoading) {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(
                    modifier = Modifier.height(20.dp).width(20.dp),
                    color = AppColors.accent,
                    strokeWidth = 2.dp,
                )
            }
        }

        if (remoteResults.isNotEmpty()) {
            CommunitySearchWaterfall(results = remoteResults, onPick = onPickRemote)
            // The footer is hidden while a fresh remote search is loading. Paging only takes part
            // once results are shown and the first load has finished.
            if (!remoteLoading) {
                LoadMoreFooter(
                    remoteLoadingMore,
                    remoteHasMore,
                    Modifier.loadMoreTrigger(
                        remoteLoadMoreState,
                        true,
                        120.dp,
                        28.dp,
                        remoteHasMore,
                        remoteLoadingMore,
                        onLoadMore,
                    ),
                )
            }
        }

        // The empty message wins whenever nothing was found and loading has stopped. The remote
        // error text therefore appears only when local results exist but remote results are empty.
        if (!hasAnyResults && !remoteLoading) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(
                    text = "未找到匹配素材",
                    color = AppColors.textPrimary.copy(alpha = 0.72f),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                )
                Text(text = "换个关键词试试", color = AppColors.textSecondary, fontSize = 12.sp)
            }
        } else if (remoteErr != null && remoteResults.isEmpty() && !remoteLoading) {
            Text(
                text = remoteErr,
                color = AppColors.accent.copy(alpha = 0.92f),
                fontSize = 12.sp,
            )
        }
    }
}
