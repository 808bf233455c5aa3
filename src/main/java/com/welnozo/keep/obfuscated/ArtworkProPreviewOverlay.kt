/*
 * A full-screen overlay, shown inside an AnimatedVisibility, with a top bar for closing, project
 * info and a preview switch, and a bottom panel of three layer toggles. It holds no state of its
 * own. Each switch flips a MutableState that the parent screen owns and reads, so the parent
 * decides what every flag changes on screen. The overlay only reads the three layer flags, to show
 * their checked state.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Pro 作品预览覆盖层（AnimatedVisibility 内容，全屏）：
 * - 顶栏：关闭按钮、标题与尺寸/颗数信息、眼睛开关
 * - 底栏：3 个叠加图层开关：图案标号 / 棋盘格底 / 参考网格
 *
 * [title] [item] 为顶栏显示的信息；[previewVisible] [showPatternNumbers]
 * [showCheckerboard] [showReferenceGrid] 为父屏持有的状态，本组件负责切换。
 */
@Composable
fun AnimatedVisibilityScope.ArtworkProPreviewOverlay(
    onClose: () -> Unit,
    title: String,
    item: PixelArtProject,
    previewVisible: MutableState<Boolean>,
    showPatternNumbers: MutableState<Boolean>,
    showCheckerboard: MutableState<Boolean>,
    showReferenceGrid: MutableState<Boolean>,
) {
    // The weighted Spacer between the two rows takes all the leftover height, which pins the top
    // bar to the top edge and the toggle panel to the bottom.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
      // ── 顶部浮层栏（关闭 + 信息 + 眼睛开关） ──
      Row(
          modifier =
              Modifier.fillMaxWidth()
                  .background(
                      Brush.verticalGradient(
                          colors =
                              listOf(
                                  Color.Black.copy(alpha = 0.88f),
                                  Color.Black.copy(alpha = 0.5f),
                                  Color.Transparent,
                              )
                      )
                  )
                  .statusBarsPadding()
                  .padding(horizontal = 16.dp, vertical = 12.dp),
          verticalAlignment = Alignment.CenterVertically,
          horizontalArrangement = Arrangement.Start
      ) {
        // This button only calls onClose, so hiding the overlay is up to the caller.
        GalleryIconButton(text = "✕", onClick = onClose)
        // weight(1f) gives this column all the width left between the two icon buttons, and
        // maxLines = 1 keeps long text from pushing the buttons aside.
        Column(
            modifier =
                Modifier.weight(1f)
                    .padding(horizontal = 10.dp)
        ) {
          Text(
              text = title,
              color = Color.White,
              fontSize = 16.sp,
              fontWeight = FontWeight.Bold,
              maxLines = 1
          )
          // For a 48 by 32 grid this reads "48×32 · N 颗 · brand", where N comes from countBeads()
          // and the brand from displayName().
          Text(
              text = "${item.gridWidth}×${item.gridHeight} · ${item.countBeads()} 颗 · ${item.beadBrand.displayName()}",
              color = Color.White.copy(alpha = 0.55f),
              fontSize = 11.sp,
              maxLines = 1
          )
        }
        // This only inverts previewVisible and never reads it for its own layout, so what it shows
        // or hides depends entirely on the parent.
        GalleryIconButton(
            text = "👁",
            onClick = { previewVisible.value = !previewVisible.value }
        )
      }
      // ── 底部 3 图层开关 ──
      Spacer(modifier = Modifier.weight(1f))
      // navigationBarsPadding and the outer padding are applied before clip and background, which
      // insets the rounded panel from the screen edges. The last vertical padding lies inside the
      // panel, around the toggles. The border uses the same 18dp shape, so it follows the corners.
      Row(
          modifier =
              Modifier.fillMaxWidth()
                  .navigationBarsPadding()
                  .padding(horizontal = 16.dp, vertical = 12.dp)
                  .clip(RoundedCornerShape(18.dp))
                  .background(Color.White.copy(alpha = 0.12f))
                  .border(0.5.dp, Color.White.copy(alpha = 0.14f), RoundedCornerShape(18.dp))
                  .padding(vertical = 14.dp),
          verticalAlignment = Alignment.Top,
          horizontalArrangement = Arrangement.Start
      ) {
        // 图案标号 → showPatternNumbers
        GalleryOptionToggle(
            label = "图案标号",
            checked = showPatternNumbers.value,
            accentColor = Color(0xFF5B8DEF),
            onClick = { showPatternNumbers.value = !showPatternNumbers.value },
            modifier = Modifier.weight(1f)
        )
        // This is a 1dp by 44dp divider line. Each of the three toggles has weight 1f, so they
        // split the remaining width equally around the two dividers.
        Box(modifier = Modifier.size(1.dp, 44.dp).background(Color.White.copy(0.1f)))
        // 棋盘格底 → showCheckerboard
        GalleryOptionToggle(
            label = "棋盘格底",
            checked = showCheckerboard.value,
            accentColor = ThemeColors.highlight,
            onClick = { showCheckerboard.value = !showCheckerboard.value },
            modifier = Modifier.weight(1f)
        )
        Box(modifier = Modifier.size(1.dp, 44.dp).background(Color.White.copy(0.1f)))
        // 参考网格 → showReferenceGrid
        GalleryOptionToggle(
            label = "参考网格",
            checked = showReferenceGrid.value,
            accentColor = ThemeColors.primary,
            onClick = { showReferenceGrid.value = !showReferenceGrid.value },
            modifier = Modifier.weight(1f)
        )
      }
    }
}
