/*
 * Builds the "my" tab: a scrolling column with a profile band, a banner, the user's artworks as a
 * square grid or an empty placeholder, a feedback card, legal links and a closing label.
 * MyTabScreen owns the screen state as remembered MutableState values and passes them down, so
 * children and dialogs change the screen only by writing those states. The artwork list comes from
 * storage.artworksFlow. User info is read from LocalUserDataManager on first composition and again
 * on each resume. Notice, feedback and delete-confirmation dialogs sit outside the scrolling
 * column and show only while their state is set.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.outlined.ChatBubbleOutline
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.runtime.rememberUpdatedState
import com.welnozo.keep.model.UserInfo
import kotlinx.coroutines.launch

/**
 * Connects the tab's inputs. Storage supplies the artwork list and takes part in deletion. Actions
 * goes to the grid as its item click handler. onCreateArtwork is used only by the empty
 * placeholder, and onClickProfile only by the profile band. The caller's modifier applies to the
 * outer Box alone.
 */
@Composable
fun MyTabScreen(
    storage: ArtworkStorage,
    actions: ArtworkActions,
    onCreateArtwork: () -> Unit,
    onClickProfile: () -> Unit,
    modifier: Modifier
) {
    // This scope is tied to the composition, so the user info loads and the delete action handed
    // this scope are cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // Collection pauses while the lifecycle is below STARTED. Each new list recomposes the header
    // count, the empty check and the grid.
    val artworks by storage.artworksFlow.collectAsStateWithLifecycle()
    
    // 用户信息状态
    val userInfo = remember { mutableStateOf<UserInfo?>(null) }

    // 编辑模式状态
    val isEditing = remember { mutableStateOf(false) }
    // Holds the artwork awaiting delete confirmation. While it is non-null, the AlertDialog at the
    // end of this function is shown, and confirming or dismissing sets it back to null. The same
    // MutableState goes to the grid as highlighted, so a write from there opens the dialog.
    val pendingDelete = remember { mutableStateOf<Artwork?>(null) }
    // True while FeedbackSheet is shown. The support card sets it and the sheet's onDismiss clears
    // it.
    val showFeedbackSheet = remember { mutableStateOf(false) }

    // Non-null while a NoticeDialog is shown. The feedback results fill it, and both onClose and
    // the dismiss action clear it.
    val notice = remember { mutableStateOf<NoticeData?>(null) }

    // 加载用户信息
    LaunchedEffect(Unit) {
        // Keyed on Unit, this runs once when the screen enters composition. A null result leaves
        // the profile band on its fallback name.
        scope.launch {
            userInfo.value = LocalUserDataManager.getUserInfo()
        }
    }

    // 页面恢复时刷新用户信息
    val lifecycleOwner = androidx.lifecycle.compose.LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so a new owner gets its own observer and onDispose removes the
    // old one. Without removal, the lifecycle would keep calling into this composition's state
    // after it leaves. If the lifecycle is already resumed when the observer is added, the
    // observer receives ON_RESUME right away, so the info is read then as well.
    DisposableEffect(lifecycleOwner) {
        val observer = androidx.lifecycle.LifecycleEventObserver { _, event ->
            if (event == androidx.lifecycle.Lifecycle.Event.ON_RESUME) {
                scope.launch {
                    userInfo.value = LocalUserDataManager.getUserInfo()
                }
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Bottom padding keeps the end of the content clear of the tab bar, as sized by the helper
    // from the bar's side padding.
    val bottomPad = ModernBottomBars.rememberTabBarBottomPadding(ModernBottomBars.TabBarSidePadding)
    // This is the status bar height, added to the column's top padding so the profile band starts
    // below the system bar.
    val topPad = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The paddings come after verticalScroll, so they belong to the scrolled content: the top
        // and bottom gaps scroll away with it instead of staying fixed. For example, with a 24 dp
        // status bar the band starts 36 dp from the top.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(top = topPad + 12.dp, bottom = bottomPad),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // — 顶部个人资料展示区 —
            ProfileBand(
                userInfo = userInfo.value,
                onClick = onClickProfile
            )

            Spacer(modifier = Modifier.height(16.dp))

            MyBeadBanner(null)
            // The header below only flips isEditing while there are artworks. With zero artworks,
            // a toggle call sets it to false instead of flipping it.
            Spacer(modifier = Modifier.height(14.dp))
            // — 核心区：全部作品 (Pegboard 钉板阵列) —
            WorksSectionHeader(
                isEditing = isEditing.value,
                onToggleEdit = { isEditing.value = if (artworks.isEmpty()) false else !isEditing.value },
                totalCount = artworks.size
            )

            Spacer(modifier = Modifier.height(12.dp))

            // The check reads the collected list on every recomposition, so an empty emission
            // swaps the grid for the placeholder.
            if (artworks.isEmpty()) {
                EmptyWorksSlot(onCreateArtwork = onCreateArtwork)
            } else {
                // The result of WorksGridContent is invoked with this, the BoxWithConstraints
                // scope, so it runs with the measured full-width constraints. rememberUpdatedState
                // gives it a State that always holds the newest list. isEditing and pendingDelete
                // go in as live MutableState objects, not their current values, so the grid sees
                // and can make changes.
                BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
                    WorksGridContent(
                        rows = rememberUpdatedState(artworks),
                        selected = isEditing,
                        onItemClick = actions,
                        highlighted = pendingDelete
                    )(this)
                }
            }

            Spacer(modifier = Modifier.height(24.dp))

            // — 次要区域：用户反馈与支持 —
            SupportSection(
                onOpenFeedback = { showFeedbackSheet.value = true }
            )
            Spacer(modifier = Modifier.height(12.dp))
            MyLegalFooterLinks()
            Spacer(modifier = Modifier.height(8.dp))
            // A centred, faded label closes the scrolled content under the legal links.
            Text(
                text = "版本 12.0 (12)",
                modifier = Modifier.fillMaxWidth(),
                color = AppColors.TextSecondary.copy(alpha = 0.75f),
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
        }

        // 消息卡片
        notice.value?.let { n ->
            NoticeDialog(
                title = n.title,
                message = n.message,
                actionText = n.actionLabel,
                onClose = { notice.value = null },
                primaryEnabled = false,
                content = {
                    noticeDismissAction { notice.value = null }
                }
            )
        }
    }

    // The sheet is shown while the flag is set, and its callbacks turn the result into a notice.
    // Success uses fixed text, and failure shows the message the sheet passes, e.g. a failure
    // message becomes the notice body under the 发送失败 title. Neither callback clears
    // showFeedbackSheet itself.
    if (showFeedbackSheet.value) {
        FeedbackSheet(
            onDismiss = { showFeedbackSheet.value = false },
            // The success text is the one the compiled handler (ResetStateAction, index 3) sets.
            onSuccess = { notice.value = NoticeData("收到啦，谢谢你", "你的反馈已经送达，我们会尽快看看～", "知道了") },
            onFailure = { message -> notice.value = NoticeData("发送失败", message, "知道了") }
        )
    }

    // 删除作品确认弹窗
    pendingDelete.value?.let { item ->
        AlertDialog(
            onDismissRequest = { pendingDelete.value = null },
            confirmButton = {
                removeArtworkAction(
                    scope = scope,
                    storage = storage,
                    pendingRemove = item,
                    clearPendingRemove = { pendingDelete.value = null }
                )
            },
            dismissButton = {
                dismissArtworkAction { pendingDelete.value = null }
            },
            title = emptyDeleteTitle(),
            text = emptyDeleteMessage()
        )
    }
}

/* ==========================================================
   底层子 Composable
   ========================================================== */

/**
 * 个人资料块展示区
 */
@Composable
fun ProfileBand(userInfo: UserInfo?, onClick: () -> Unit) {
    // The band is split into a weighted area holding the avatar and name, plus an arrow icon. Both
    // call the same onClick with no ripple, so tapping anywhere on the band opens the profile.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives this area all width left after the arrow, which keeps the arrow in
        // place beside a long name.
        Row(
            modifier = Modifier
                .weight(1f)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null userInfo passes a null avatar path to ProfileUserAvatar.
            ProfileUserAvatar(
                userInfo?.avatarPath,
                Modifier.size(52.dp),
                Color.White,
                0.dp
            )

            Column(
                modifier = Modifier.padding(start = 14.dp),
                verticalArrangement = Arrangement.spacedBy(5.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The default name is used when userInfo or nickname is null, or when the nickname
                // is blank. For example, a nickname of "  " shows 拼豆玩家. maxLines = 1 keeps long
                // names to one line.
                Text(
                    text = userInfo?.nickname?.takeIf { it.isNotBlank() } ?: "拼豆玩家",
                    color = AppColors.TextPrimary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1
                )
                Text(
                    text = "点击编辑资料",
                    color = AppColors.TextSecondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1
                )
            }
        }

        // At 24 by 44 dp the arrow's touch area is taller than it is wide. Its own interaction
        // source keeps its presses separate from the left area.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = "进入个人资料",
            tint = AppColors.TextSecondary.copy(alpha = 0.6f),
            modifier = Modifier
                .size(24.dp, 44.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onClick
                )
        )
    }
}

/**
 * 意见反馈卡片区域
 */
@Composable
fun SupportSection(onOpenFeedback: () -> Unit) {
    Column(
        modifier = Modifier.padding(top = 8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // inkWidthFraction is 2 here and 0 in the works header.
        MyBeadSectionTitle(
            title = "帮助与反馈",
            inkWidthFraction = 2
        )

        // The title is null here, and the card's onClick is the only way to open the feedback
        // sheet from this tab.
        MySupportActionCard(
            icon = Icons.Outlined.ChatBubbleOutline,
            gradientColors = listOf(Color(0xFFF7FBFF), Color(0xFFEEF5FF)),
            borderColor = listOf(AppColors.Accent.copy(alpha = 0.38f), AppColors.Accent.copy(alpha = 0.12f)),
            iconBorderColor = AppColors.Accent.copy(alpha = 0.14f),
            accentColor = AppColors.Accent,
            title = null,
            onClick = onOpenFeedback
        )
    }
}

/**
 * 我的作品标题栏及编辑开关
 */
@Composable
fun WorksSectionHeader(
    isEditing: Boolean,
    onToggleEdit: () -> Unit,
    totalCount: Int
) {
    // SpaceBetween pins the title to the left edge and the toggle to the right edge.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The count shows as trailing text only when there are artworks, e.g. 7 works shows "7".
        // With zero, trailing is null.
        MyBeadSectionTitle(
            title = "我的作品",
            inkWidthFraction = 0,
            trailing = if (totalCount > 0) totalCount.toString() else null
        )

        // The toggle is hidden with no artworks. Its label reads 完成 while editing and 编辑
        // otherwise.
        if (totalCount > 0) {
            Text(
                text = if (isEditing) "完成" else "编辑",
                modifier = Modifier
                    .clickable(onClick = onToggleEdit),
                color = AppColors.Primary,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

/**
 * 作品清单拼豆画布 Pegboard 里的单格（锁定 1:1 正方形）
 */
@Composable
fun PegboardArtworkFrame(
    artwork: Artwork,
    isEditing: Boolean,
    onRequestDelete: () -> Unit,
    modifier: Modifier
) {
    // 按作品 id 选定一组边框配色
    val frameColors = listOf(
        AppColors.Primary to Color(0xFFD65A42),
        AppColors.Accent to Color(0xFF0096C7),
        AppColors.Highlight to Color(0xFF52B788),
        AppColors.Secondary to Color(0xFFE0694F)
    )
    // One of the four colour pairs is picked from the id's hash, so an artwork keeps the same
    // frame colours across recompositions as long as its id hashes the same. For example, a hash
    // of 10 gives 10 % 4 = 2, the third pair, and a hash of -7 gives 7 % 4 = 3, the fourth pair.
    val chosen = frameColors[(artwork.id.hashCode().let { Math.abs(it) } % frameColors.size)]
    val palette = PegboardPalette(chosen.first, chosen.second)
    // Density is read here, outside BoxWithConstraints, and handed to artworkFrameContent with the
    // square's constraints.
    val density = LocalDensity.current

    // The whole cell, square and labels alike, is one click target that calls onRequestDelete
    // without a ripple. This function calls it whether or not isEditing is true, so the caller
    // decides what a click outside edit mode does.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onRequestDelete
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 1:1 方框渲染
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
        ) {
            // The box fills the column width at a 1:1 ratio, so this content draws inside a square
            // whose side equals the cell width.
            artworkFrameContent(
                density = density,
                artwork = artwork,
                palette = palette,
                isEditing = isEditing
            )
        }

        Spacer(modifier = Modifier.height(6.dp))

        Text(
            text = artwork.name,
            color = AppColors.TextPrimary,
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1
        )

        // Shows the grid size, e.g. 32 wide by 24 high reads 32×24. The monospace font keeps
        // digits aligned from cell to cell.
        Text(
            text = "${artwork.gridWidth}×${artwork.gridHeight}",
            color = AppColors.TextSecondary,
            fontSize = 10.sp,
            fontFamily = FontFamily.Monospace,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * 作品列表为空时的引导占位 Pegboard 项
 */
@Composable
fun EmptyWorksSlot(onCreateArtwork: () -> Unit) {
    // One interaction source feeds both the button's clickable and the pressed state, so the scale
    // below follows the real press.
    val actionInteractionSource = remember { MutableInteractionSource() }
    val isActionPressed by actionInteractionSource.collectIsPressedAsState()
    // The placeholder has a fixed 220 dp height with centred children, so it keeps its size on any
    // screen.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(220.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The Box stacks the "+" on top of the pattern preview, both centred.
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.Center
        ) {
            val gridLayout = ThemeConstants.gridLayout
            val palette = ThemeConstants.palette

            // gapScale 0.9f is passed with a fixed 100 by 72 dp size, so the preview does not grow
            // with the screen.
            BeadPatternComponents.drawPatternGrid(
                pattern = gridLayout,
                palette = palette,
                modifier = Modifier.size(100.dp, 72.dp),
                gapScale = 0.9f
            )
            Text(
                text = "+",
                color = AppColors.TextSecondary.copy(alpha = 0.5f),
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium
            )
        }
        
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = "挂一颗新作品到钉板",
            color = AppColors.TextSecondary,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium
        )
        Spacer(modifier = Modifier.height(12.dp))
        // Modifier order matters here. scale comes first, so the whole pill shrinks to 95% while
        // pressed. clip precedes background, so the gradient is a pill with 50 percent corners.
        // padding comes last, so it lies inside both the gradient and the click area, and the
        // entire pill responds to taps.
        Text(
            text = "去首页创建",
            modifier = Modifier
                .scale(if (isActionPressed) 0.95f else 1.0f)
                .clip(RoundedCornerShape(50))
                .background(
                    Brush.horizontalGradient(
                        colors = listOf(AppColors.Primary, AppColors.Secondary)
                    )
                )
                .clickable(
                    interactionSource = actionInteractionSource,
                    indication = null,
                    onClick = onCreateArtwork
                )
                .padding(horizontal = 22.dp, vertical = 10.dp),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * 底栏页面隐私协议与用户服务协议文本链接
 */
@Composable
fun MyLegalFooterLinks() {
    // The context is passed to both link actions when they are created below.
    val context = LocalContext.current
    val linkColor = AppColors.TextSecondary.copy(alpha = 0.75f)
    val dividerColor = AppColors.TextSecondary.copy(alpha = 0.45f)

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // OpenPrivacyPolicyAction(context) is created during composition as the click handler. It
        // is created again on every recomposition.
        Text(
            text = "隐私政策",
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = OpenPrivacyPolicyAction(context)
            ),
            color = linkColor,
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium
        )
        // The separator has no click handler, so only the two labels act as links.
        Text(
            text = "  ·  ",
            color = dividerColor,
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium
        )
        // The agreement link uses the same pattern as the privacy link, with its own interaction
        // source and an action built from the same context.
        Text(
            text = "用户协议",
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = UserAgreementAction(context)
            ),
            color = linkColor,
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
