package com.welnozo.keep.obfuscated

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import com.welnozo.keep.bead.viewmodel.AppViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The search page's pieces, written from its callers (MaterialHubSearchScreenKt, MaterialHubSearchContent).

/** A store match of the local pass (names already listed by the plaza). */
typealias LocalMaterial = PixelItem

/** A store match of the remote pass (every category's keys, listed for the search). */
typealias RemoteMaterial = PixelItem

/** Opens a picked result. */
typealias ImportPreviewLambda = (PixelItem) -> Unit

/** Opens a picked local result. */
typealias ColumnPageItem = (PixelItem) -> Unit

/** Asks for the next page of remote results. */
typealias LoadMoreAction = () -> Unit

/** What the result cards share: the store their previews are read from. */
class CallbackSet(context: Context) {
    val assetStore = AssetStore(context)
}

@Composable
fun LocalResultCard(page: LocalMaterial, r: CallbackSet, p: ColumnPageItem) {
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        ReadyMadePlazaItemCard(item = page, cardWidth = maxWidth.value, oss = r.assetStore, live = true, onTap = { p(page) })
    }
}

@Composable
fun CommunityResultCard(r: RemoteMaterial, onPick: ImportPreviewLambda) {
    val context = LocalContext.current
    val assetStore = remember(context) { AssetStore(context) }
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        ReadyMadePlazaItemCard(item = r, cardWidth = maxWidth.value, oss = assetStore, live = true, onTap = { onPick(r) })
    }
}

/**
 * Load-more bookkeeping of one result list: the result count a load was last asked at, so one
 * visible footer asks once per page.
 */
class LoadMoreState {
    var requestedAt by mutableIntStateOf(-1)

    // The footer trigger asks once while in reach and again only after it left reach.
    var footerArmed = true
}

@Composable
fun rememberLoadMoreState(): LoadMoreState = remember { LoadMoreState() }

/** A new query starts the bookkeeping over. */
@Composable
fun LoadMoreResetEffect(state: LoadMoreState, query: String, loadingMore: Boolean, configured: Boolean) {
    LaunchedEffect(query, configured) {
        if (!loadingMore) state.requestedAt = -1
        state.footerArmed = true
    }
}

/** Asks for the next page once the list is scrolled to within [thresholdPx] of its end. */
@Composable
fun AutoLoadMoreEffect(
    scrollState: ScrollState,
    active: Boolean,
    configured: Boolean,
    loadingMore: Boolean,
    page: Int,
    state: LoadMoreState,
    onLoadMore: LoadMoreAction,
    thresholdPx: Float,
) {
    LaunchedEffect(scrollState, active, configured, loadingMore, page) {
        if (!active || !configured || loadingMore || page <= 0) return@LaunchedEffect
        snapshotFlow { scrollState.maxValue > 0 && scrollState.value >= scrollState.maxValue - thresholdPx }
            .collect { atEnd ->
                if (atEnd && state.requestedAt != page) {
                    state.requestedAt = page
                    onLoadMore()
                }
            }
    }
}

/** While a further page loads, keeps the list at its end so the footer's spinner is seen. */
@Composable
fun RemoteScrollEffect(scrollState: ScrollState, loadingMore: Boolean, count: Int, offsetPx: Float) {
    LaunchedEffect(loadingMore, count) {
        if (loadingMore) scrollState.animateScrollTo((scrollState.maxValue - offsetPx.toInt()).coerceAtLeast(0))
    }
}

@Composable
fun LoadMoreFooter(loadingMore: Boolean, hasMore: Boolean, modifier: Modifier) {
    Box(modifier = modifier.fillMaxWidth().padding(vertical = 12.dp), contentAlignment = Alignment.Center) {
        when {
            loadingMore -> CircularProgressIndicator(modifier = Modifier.size(20.dp), color = AppColors.accent, strokeWidth = 2.dp)
            hasMore -> Text(text = "上拉加载更多", color = AppColors.textSecondary, fontSize = 12.sp)
            else -> Text(text = "没有更多了", color = AppColors.textSecondary, fontSize = 12.sp)
        }
    }
}

/**
 * Asks for the next page once this element comes within [prefetch] below the window's bottom edge,
 * once each time it comes into reach.
 */
fun Modifier.loadMoreTrigger(
    state: LoadMoreState,
    enabled: Boolean,
    prefetch: Dp,
    minHeight: Dp,
    hasMore: Boolean,
    loadingMore: Boolean,
    onLoadMore: LoadMoreAction,
): Modifier = composed {
    val prefetchPx = with(LocalDensity.current) { prefetch.toPx() }
    this.height(minHeight).onGloballyPositioned { coordinates ->
        val top = coordinates.boundsInWindow().top
        val windowHeight = coordinates.findRootCoordinates().size.height
        val inReach = top < windowHeight + prefetchPx
        if (!inReach) {
            state.footerArmed = true
        } else if (enabled && hasMore && !loadingMore && state.footerArmed) {
            state.footerArmed = false
            onLoadMore()
        }
    }
}

enum class TopBarIcons { Search }

enum class NavIcon { Back }

/** Title, icon and navigation action of a hub page's top bar. */
class HubTopBar(
    val text: String,
    val icon: TopBarIcons,
    val navIcon: NavIcon,
    val onNavClick: () -> Unit,
)

@Composable
fun HubBackground(modifier: Modifier) {
    Box(modifier = modifier.background(AppColors.surface))
}

/** A hub page: the top bar over the content, on a transparent scaffold so HubBackground shows. */
@Composable
fun HubScaffold(
    topBar: HubTopBar,
    modifier: Modifier,
    showBottomBar: Boolean,
    content: @Composable (PaddingValues) -> Unit,
) {
    Scaffold(
        modifier = modifier,
        containerColor = Color.Transparent,
        topBar = {
            Row(
                modifier = Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 8.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(onClick = topBar.onNavClick) {
                    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = AppColors.textPrimary)
                }
                Icon(imageVector = Icons.Default.Search, contentDescription = null, tint = AppColors.accent, modifier = Modifier.size(20.dp))
                Text(
                    text = topBar.text,
                    modifier = Modifier.padding(start = 8.dp),
                    color = AppColors.textPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        },
        bottomBar = { if (showBottomBar) Box(Modifier) },
        content = content,
    )
}

object SearchChromePrimitives {
    @Composable
    fun SearchIcon(color: Color) {
        Icon(imageVector = Icons.Default.Search, contentDescription = null, tint = color, modifier = Modifier.size(18.dp))
    }
}

/**
 * A picked picture cut into pages along its longer side, each no longer than twice its shorter
 * side, so each page imports as one pattern.
 */
class SplitPreviewState(val scope: CoroutineScope, val bitmap: Bitmap, val brand: BeadBrand) {
    val pages: List<Bitmap> = run {
        val short = minOf(bitmap.width, bitmap.height).coerceAtLeast(1)
        val long = maxOf(bitmap.width, bitmap.height)
        val count = ((long + 2 * short - 1) / (2 * short)).coerceAtLeast(1)
        val step = (long + count - 1) / count
        List(count) { i ->
            val start = i * step
            val length = minOf(step, long - start)
            if (count == 1) bitmap
            else if (bitmap.width >= bitmap.height) Bitmap.createBitmap(bitmap, start, 0, length, bitmap.height)
            else Bitmap.createBitmap(bitmap, 0, start, bitmap.width, length)
        }
    }
}

@Composable
fun SplitPreviewScreen(vm: SplitPreviewState, onBack: () -> Unit, onImport: (SplitPage) -> Unit) {
    var selected by remember(vm) { mutableStateOf(0) }
    val page = vm.pages[selected.coerceIn(0, vm.pages.lastIndex)]
    Column(modifier = Modifier.fillMaxSize().background(AppColors.surface).statusBarsPadding().padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = AppColors.textPrimary)
            }
            Text(text = "第 ${selected + 1} / ${vm.pages.size} 页", color = AppColors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        }
        Image(bitmap = page.asImageBitmap(), contentDescription = null, modifier = Modifier.weight(1f).fillMaxWidth())
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            vm.pages.indices.forEach { i ->
                Text(
                    text = "${i + 1}",
                    modifier = Modifier.clickable { selected = i }.padding(8.dp),
                    color = if (i == selected) AppColors.accent else AppColors.textSecondary,
                )
            }
        }
        TextButton(onClick = { onImport(SplitPage(page, vm.brand)) }, modifier = Modifier.fillMaxWidth()) { Text(text = "导入这一页") }
    }
}

/** One page of a split picture, with the brand its colours are matched to. */
class SplitPage(val bitmap: Bitmap, val brand: BeadBrand)

/** Imports one page of a split picture of [source]. */
fun AppViewModel.importSplitPage(source: Bitmap, page: SplitPage) {
    viewModelScope.launch {
        importBitmap(page.bitmap, page.brand)
    }
}
