/*
 * Builds the ready-made bead material tab: a full-size material screen with a header of title,
 * subtitle, search entry and category chips drawn on top of it. MaterialTabScreen resolves the
 * view model, collects its category list and selection, and passes them down to MaterialTabHeader.
 * A saveable index links chip taps to the pager inside ReadyMadeMaterialsScreen. Because the
 * header overlaps the content, the content's top padding is summed from MaterialHubMetrics, whose
 * values must track the sizes used in MaterialTabHeader and ReadyMadeHubTitleBadge.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.unit.Dp
import com.welnozo.keep.bead.viewmodel.ReadyMadeMaterialsViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Pill-shaped category chip whose selection changes only its styling; a tap goes to onClick as is.
 */
@Composable
internal fun MaterialCategoryFilterChip(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // A corner size of 50 percent makes the corners half the height, giving a pill at any chip
    // width.
    val shape = RoundedCornerShape(50)
    val chipBrush = Brush.horizontalGradient(
        listOf(AppColors.primary, AppColors.secondary),
    )
    val borderBrush = Brush.horizontalGradient(
        listOf(
            AppColors.accent.copy(alpha = 0.3f),
            AppColors.secondary.copy(alpha = 0.3f),
        ),
    )
    // Modifier order matters: shadow comes before clip so it is drawn outside the rounded shape,
    // clip precedes background and clickable so the fill and ripple follow the pill, and padding
    // comes last so the touch area includes it.
    Box(
        modifier = Modifier
            .shadow(
                elevation = if (selected) 8.dp else 4.dp,
                shape = shape,
                ambientColor = AppColors.primary.copy(alpha = 0.4f),
            )
            .clip(shape)
            .then(
                if (selected) {
                    Modifier.background(chipBrush)
                } else {
                    // Unselected chips get a translucent white fill and a faint gradient outline
                    // instead of the solid gradient.
                    Modifier
                        .background(Color.White.copy(alpha = 0.72f))
                        .border(1.2.dp, borderBrush, shape)
                },
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 18.dp, vertical = 11.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = if (selected) Color.White else AppColors.textMuted,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/**
 * Its vertical sizes are mirrored in MaterialHubMetrics, so changing a padding, line height or
 * component size here shifts the content under it unless the metrics change too.
 */
@Composable
fun MaterialTabHeader(
    showTopInset: Boolean,
    count: Int,
    categories: List<String>,
    selectedCategory: String,
    onCategoryClick: (String) -> Unit,
    navigationAction: NavigationAction,
    modifier: Modifier,
) {
    val topInsetDp = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    val headerTop = if (showTopInset) {
        // A zero status bar inset falls back to 44dp, so the header still starts below the top
        // edge.
        if (topInsetDp > 0.dp) topInsetDp else 44.dp
    } else {
        0.dp
    }
    // The subtitle depends on whether there are several categories to swipe between.
    val searchSubtitle = if (count > 1) {
        "拼豆素材 · 左右滑动切换分类"
    } else {
        "拼豆素材 · 点图导入开画"
    }
    Column(
        modifier = modifier
            .padding(horizontal = 20.dp)
            .padding(top = headerTop + if (showTopInset) 6.dp else 12.dp, bottom = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ReadyMadeHubTitleBadge()
            Text(
                text = "拼豆素材",
                color = AppColors.textMuted,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        Text(
            text = searchSubtitle,
            color = AppColors.textMuted.copy(alpha = 0.78f),
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 16.sp,
        )
        MaterialHubSearchEntryButton({ navigationAction.invoke() }, Modifier)
        // With zero or one category the chip row is left out, matching contentTop, which adds
        // chipRowHeight only when there is more than one category.
        if (count > 1) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Selection compares strings, so two equal category names would both show as
                // selected.
                categories.forEach { category ->
                    MaterialCategoryFilterChip(
                        text = category,
                        selected = selectedCategory == category,
                        onClick = { onCategoryClick(category) },
                    )
                }
            }
        }
    }
}

@Composable
fun MaterialTabScreen(
    onArtworkClick: (String) -> Unit,
    modifier: Modifier,
    showTabBar: Boolean,
    showFooter: Boolean,
    viewModel: ReadyMadeMaterialsViewModel?,
) {
    val context = LocalContext.current
    val activity = context as? FragmentActivity
    // An explicit view model wins; otherwise the activity's instance is used, and if the context
    // is not a FragmentActivity, viewModel() supplies one from the nearest ViewModelStoreOwner.
    val vm = viewModel
        ?: activity?.readyMadeMaterialsViewModel
        ?: viewModel<ReadyMadeMaterialsViewModel>()
    val categoriesState = vm.categories.collectAsStateWithLifecycle()
    val selectedCategoryState = vm.selectedCategory.collectAsStateWithLifecycle()
    val categories by categoriesState
    val selectedCategory by selectedCategoryState
    // Tab index requested of the pager, starting at 0; rememberSaveable keeps it across
    // configuration changes.
    val pagerState = rememberSaveable { mutableIntStateOf(0) }
    val searchAction = NavigationAction(context, 2)

    // Content starts below the header: status bar, title, subtitle, search entry and, with several categories, the chip row
    val statusBarTop = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    val hubHeaderTop = if (showTabBar) {
        if (statusBarTop > 0.dp) statusBarTop else 44.dp
    } else {
        0.dp
    }
    val searchBottom = hubHeaderTop +
        (if (showTabBar) MaterialHubMetrics.tabBarTopGap else MaterialHubMetrics.plainTopGap) +
        MaterialHubMetrics.titleHeight + MaterialHubMetrics.sectionSpacing + MaterialHubMetrics.subtitleHeight +
        MaterialHubMetrics.sectionSpacing + MaterialHubMetrics.searchHeight
    // Example with the tab bar shown, a 24dp status bar and three categories: 24 + 6 + 32 + 8 + 16
    // + 8 + 44 gives a search bottom of 138dp, the chips add 50 for 188, and 8 + 8 more gives
    // 204dp. With one category the result is 154dp.
    val contentTop =
        (if (categories.size > 1) searchBottom + MaterialHubMetrics.chipRowHeight else searchBottom) +
            MaterialHubMetrics.bottomPadding + MaterialHubMetrics.contentSpacing

    val bottomPadding = ModernBottomBars.rememberTabBarBottomPadding(ModernBottomBars.TabBarSidePadding)

    // Keyed on both the list and the selection, so the effect restarts whenever either changes; it
    // receives the state holders and pagerState rather than the current values.
    LaunchedEffect(
        categories,
        selectedCategory,
        block = SelectedIndexSync(categoriesState, selectedCategoryState, pagerState) as suspend CoroutineScope.() -> Unit,
    )

    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        if (showTabBar) {
            // The backdrop is drawn only in tab bar mode, beneath everything else in the Box.
            HomeBackdrop(modifier = Modifier.fillMaxSize())
        }
        ReadyMadeMaterialsScreen(
            actions = onArtworkClick,
            topContentPadding = contentTop,
            bottomInset = bottomPadding,
            requestedTabIndex = pagerState.intValue,
            onPagerTabIndexChange = remember(pagerState) { { page: Int -> pagerState.intValue = page } },
            hierarchyForReportActive = showFooter,
            modifier = Modifier.fillMaxSize(),
            viewModel = vm,
        )
        // Declared after the content and raised with zIndex so it draws above the scrolling list,
        // which contentTop keeps clear of it.
        MaterialTabHeader(
            showTopInset = showTabBar,
            count = categories.size,
            categories = categories,
            selectedCategory = selectedCategory,
            onCategoryClick = { category ->
                vm.selectCategory(category)
                categoriesState.value.indexOf(category).takeIf { it >= 0 }?.let { pagerState.intValue = it }
            },
            navigationAction = searchAction,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .zIndex(10f),
        )
    }
}

/**
 * Its 32dp size is the value recorded as MaterialHubMetrics.titleHeight.
 */
@Composable
fun ReadyMadeHubTitleBadge() {
    Box(
        modifier = Modifier
            .size(32.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(Color.White.copy(alpha = 0.32f))
            .border(1.4.dp, AppColors.accent.copy(alpha = 0.78f), RoundedCornerShape(10.dp)),
        contentAlignment = Alignment.Center,
    ) {
        MaterialPlazaIconBadge(size = 22.dp)
    }
}

/**
 * Heights of MaterialTabHeader's parts, so the plaza content starts right below the header: the
 * gap above the title, the 32dp title badge row, the 16sp subtitle line, the search bar (12dp
 * padding each side of a 20dp line), the chip row (8dp gap plus a 42dp chip) and the spacing
 * between sections.
 */
object MaterialHubMetrics {
    /**
     * Must equal the extra top padding MaterialTabHeader adds when showTopInset is true;
     * plainTopGap is the 12dp it uses otherwise.
     */
    val tabBarTopGap: Dp = 6.dp
    val plainTopGap: Dp = 12.dp
    val titleHeight: Dp = 32.dp
    val sectionSpacing: Dp = 8.dp
    val subtitleHeight: Dp = 16.dp
    val searchHeight: Dp = 44.dp
    val chipRowHeight: Dp = 50.dp
    /**
     * Equals the header's 8dp bottom padding; contentSpacing then adds a further gap before the
     * content.
     */
    val bottomPadding: Dp = 8.dp
    val contentSpacing: Dp = 8.dp
}
