package com.welnozo.keep.obfuscated

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import android.view.View
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.windowInsetsTopHeight

import com.welnozo.ui.titlebar.UiTitleBar

/**
 * 将 [UiTitleBar] 包装为 Compose 组件。
 *
 * @param state 标题栏状态
 * @param modifier Compose 修饰符
 */
@Composable
fun UiTitleBarView(state: ArtworkTopBarState, modifier: Modifier = Modifier) {
    // Keyed only on title, subtitle and nav click, so the listener is rebuilt just when one of
    // these changes.
    val listener: UiTitleBar.OnTitleBarListener = remember(state.title, state.subtitle, state.onBackIconClick) {
        UiTitleBar.OnTitleBarListener { _, action, _ ->
            if (action == UiTitleBar.ACTION_LEFT_BUTTON) state.onBackIconClick?.invoke()
        }
    }

    // The view is created once; later style changes reach it through update, which receives the
    // current style and listener.
    AndroidView(
        modifier = modifier.fillMaxWidth(),
        factory = { context -> UiTitleBar(context) },
        update = { bar -> TitleBarConfigurator(listener, state.style, state).invoke(bar) },
    )
}

/**
 * 将导航栏视图包装为 Compose 组件。
 *
 * @param color 视图更新时应用的颜色值
 * @param modifier Compose 修饰符
 */
@Composable
fun UiNavigationBarView(
    color: Int = 0,
    modifier: Modifier = Modifier,
) {
    // A plain view as tall as the system navigation bar, painted in color.
    AndroidView(
        modifier = modifier.fillMaxWidth().windowInsetsBottomHeight(WindowInsets.navigationBars),
        factory = { context -> View(context) },
        update = { view -> view.setBackgroundColor(color) },
    )
}

/**
 * 将沉浸式状态栏视图包装为 Compose 组件。
 */
@Composable
fun UiImmersiveStatusBar(style: UiTitleBarStyle, modifier: Modifier = Modifier) {
    // A plain view as tall as the status bar, painted in the style's status bar colour.
    AndroidView(
        modifier = modifier.fillMaxWidth().windowInsetsTopHeight(WindowInsets.statusBars),
        factory = { context -> View(context) },
        update = { view -> view.setBackgroundColor(style.statusBarColor) },
    )
}

/**
 * 标题栏、内容区、底部栏与可选导航栏的纵向布局。
 */
@Composable
fun UiTitleBarScaffold(
    state: ArtworkTopBarState,
    modifier: Modifier,
    showNavigationBar: Boolean = true,
    bottomBar: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        UiTitleBarView(state = state)
        // Weight 1 gives content all height left after the title, bottom and navigation bars.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
            content()
        }
        bottomBar()
        // The navigation bar always sits below the bottom bar.
        if (showNavigationBar) {
            UiNavigationBarView()
        }
    }
}

/** AppColors as ARGB ints for the Java title bar style, which cannot read the Color value class. */
object TitleBarColors {
    @JvmField val lightBar = AppColors.lightBar.toArgb()
    @JvmField val darkBar = AppColors.darkBar.toArgb()
    @JvmField val centerText = AppColors.centerText.toArgb()
    @JvmField val bottomLine = AppColors.bottomLine.toArgb()
    @JvmField val secondaryText = AppColors.secondaryText.toArgb()
}
