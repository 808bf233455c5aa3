/*
 * Renders a bead-brand chooser in Compose, grouped into titled sections whose order and membership
 * come from BrandSectionList. BeadBrandPickerContent scrolls a column of section blocks, and each
 * BrandSectionBlock lists BrandCards plus, for the official section, a footnote. Each card shows
 * the brand name, a color count and up to eight swatches read from BeadColorCatalog, and it marks
 * the brand equal to selectedBrand with a thicker gold border and a check icon. Taps only go
 * upward through onBrandChange, while BeadBrandPickerSheet wraps its own content in a modal sheet
 * with a remembered pending copy of the selection.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * These are shared styling constants: the sheet background, the card corner shape, and the border
 * and check tints that mark the selected card.
 */
private val sheetContainerColor = Color(0xFFF7F8FA)
private val cardShape = RoundedCornerShape(16.dp)
private val selectedBorderColor = Color(0xFFF4C430)
private val checkIconColor = Color(0xFFE07A5F)

/** 品牌卡片按分区展示：MARD 官方套装、单一品牌色卡、国际通用品牌。 */
internal enum class BrandSection(val title: String) {
    // Declaration order here does not set display order; BrandSectionList does, and it puts
    // OFFICIAL first.
    SINGLE("国产品牌"),
    OFFICIAL("MARD 官方色卡"),
    GENERAL("国际品牌"),
}

/** Display order of the sections and the brands in each; every BeadBrand appears once. */
internal val BrandSectionList: List<Pair<BrandSection, List<BeadBrand>>> = listOf(
    BrandSection.OFFICIAL to listOf(
        BeadBrand.MARD, BeadBrand.MARD221, BeadBrand.MARD216, BeadBrand.MARD144, BeadBrand.MARD120,
        BeadBrand.MARD96, BeadBrand.MARD72, BeadBrand.MARD48, BeadBrand.MARD24,
    ),
    BrandSection.SINGLE to listOf(
        BeadBrand.COCO, BeadBrand.ID_BRAND, BeadBrand.MARD_COMPATIBLE, BeadBrand.SIMUMA, BeadBrand.PANPAN,
    ),
    BrandSection.GENERAL to listOf(BeadBrand.PERLER, BeadBrand.HAMA, BeadBrand.ARTKAL),
)

/**
 * This composable is stateless: it only draws selectedBrand and reports taps, so the caller must
 * feed the new brand back in for the highlight to move.
 */
@Composable
fun BeadBrandPickerContent(
    selectedBrand: BeadBrand,
    enabled: Boolean,
    onBrandChange: (BeadBrand) -> Unit,
    modifier: Modifier = Modifier,
) {
    val scrollState = rememberScrollState()
    // Padding comes after verticalScroll, so it applies inside the scrolling content and scrolls
    // with it. The nested-scroll connection, built from the same scrollState, sits outside the
    // scroll.
    val contentModifier = modifier
        .nestedScroll(rememberWarmSheetScrollConnection(scrollState))
        .verticalScroll(scrollState)
        .padding(horizontal = 20.dp)
        .padding(top = 8.dp, bottom = 32.dp)
    Column(
        modifier = contentModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "选择与你手头豆子一致的色卡，图纸色号与采购清单将按此匹配。",
            modifier = Modifier.padding(bottom = 20.dp),
            color = AppColors.textSecondary,
            fontSize = 13.sp,
        )
        BrandSectionList.forEachIndexed { index, (section, brands) ->
            BrandSectionBlock(
                section = section,
                brands = brands,
                selectedBrand = selectedBrand,
                onBrandChange = onBrandChange,
            )
            // A spacer goes only between sections. With three sections lastIndex is 2, so spacers
            // follow indices 0 and 1 and none trails the last block.
            if (index < BrandSectionList.lastIndex) {
                Spacer(modifier = Modifier.height(28.dp))
            }
        }
    }
}

@Composable
fun BeadBrandPickerSheet(
    selectedBrand: BeadBrand,
    enabled: Boolean,
    onDismiss: () -> Unit,
    onBrandChange: (BeadBrand) -> Unit,
) {
    // Keyed on selectedBrand, so a new selection from outside discards any pending choice. While
    // enabled, taps only change pendingBrand and onBrandChange runs only from the confirm button;
    // otherwise a tap selects and closes at once.
    val pendingBrand = remember(selectedBrand) { mutableStateOf(selectedBrand) }
    WarmModalSheet(onDismiss = onDismiss, containerColor = sheetContainerColor) {
        Column {
            // This call gets the pending-selection state holder rather than selectedBrand, and it
            // receives the enabled flag inverted as empty.
            BrandPickerSheetContent(
                sheetModifier = Modifier,
                empty = !enabled,
                selectedBrand = pendingBrand,
                onBrandSelected = onBrandChange,
                onCancel = onDismiss,
            )
        }
    }
}

/**
 * Stacks the section title, its brand cards and an optional footnote, each 12dp apart.
 */
@Composable
private fun BrandSectionBlock(
    section: BrandSection,
    brands: List<BeadBrand>,
    selectedBrand: BeadBrand,
    onBrandChange: (BeadBrand) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = section.title,
            color = AppColors.textPrimary,
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The remember, keyed on onBrandChange and brand, keeps one lambda instance per card
            // across recompositions, so an unchanged card sees an equal onClick.
            brands.forEach { brand ->
                BrandCard(
                    brand = brand,
                    selected = selectedBrand == brand,
                    onClick = remember(onBrandChange, brand) { { onBrandChange(brand) } },
                )
            }
        }
        // Because this when is used as an expression, it must cover every BrandSection. Adding a
        // section fails to compile until a note, or null, is given for it.
        val note = when (section) {
            BrandSection.SINGLE -> null
            BrandSection.OFFICIAL -> "291 色完整版；221 色为 A~M 基础系列；24~216 色套装按 A~M 系列顺序递进（与市面扩展套装一致）"
            BrandSection.GENERAL -> null
        }
        if (note != null) {
            Text(
                text = note,
                color = AppColors.textSecondary.copy(alpha = 0.85f),
                fontSize = 11.sp,
            )
        }
    }
}

/**
 * Draws one brand's card. The selected flag only changes the border width and color and adds the
 * check icon, and a tap anywhere on the card runs onClick.
 */
@Composable
private fun BrandCard(
    brand: BeadBrand,
    selected: Boolean,
    onClick: () -> Unit,
) {
    val shape = cardShape
    // clip comes before background so the white fill takes the rounded corners. clickable comes
    // before padding so the whole card, padding included, reacts to taps.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .background(Color.White)
            .border(
                width = if (selected) 2.dp else 1.dp,
                color = if (selected) selectedBorderColor else AppColors.cardBorder,
                shape = shape,
            )
            .clickable(onClick = onClick)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = brand.displayName(),
                color = AppColors.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
            if (selected) {
                Icon(
                    imageVector = Icons.Filled.CheckCircle,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = checkIconColor,
                )
            }
        }
        // The count is the size of the brand's list in BeadColorCatalog, so it follows whatever
        // the catalog holds.
        val colorCount = BeadColorCatalog.loadBeads(brand).size
        Text(
            text = when (brand) {
                // Two brands add a remark on how their count relates to other numbering, and every
                // other brand shows the bare count.
                BeadBrand.MARD_COMPATIBLE -> "共计 $colorCount 色号（与 MARD 291 色同色值）"
                BeadBrand.SIMUMA -> "共计 $colorCount 色号（漫漫标号 290 种，S4 含 2 色）"
                else -> "共计 $colorCount 色号"
            },
            color = AppColors.textSecondary,
            fontSize = 13.sp,
        )
        // The catalog is Java and hands back a raw list of BrandColor.
        @Suppress("UNCHECKED_CAST")
        val beads = BeadColorCatalog.loadBeads(brand) as List<BrandColor>
        // Palettes of eight or fewer colors are shown whole. Larger ones step by size / 8 and keep
        // the first eight hits. With 20 colors the step is 2, giving indices 0, 2, …, 18, which
        // take(8) trims to 0 through 14. With 291 colors the step is 36, giving nine indices 0
        // through 288, trimmed to 0 through 252.
        val previewColors = when {
            beads.isEmpty() -> emptyList<Color>()
            beads.size <= 8 -> beads.map { Color(it.argb()) }
            // Larger palettes show up to 8 evenly spaced samples
            else -> beads.indices.step(maxOf(1, beads.size / 8)).take(8).map { Color(beads[it].argb()) }
        }
        // Swatches are 28dp rounded squares with a faint 6% black outline, so near-white colors
        // still show an edge on the white card.
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            previewColors.forEach { color ->
                Box(
                    modifier = Modifier
                        .size(28.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .background(color)
                        .border(0.5.dp, Color.Black.copy(alpha = 0.06f), RoundedCornerShape(6.dp)),
                )
            }
        }
    }
}
