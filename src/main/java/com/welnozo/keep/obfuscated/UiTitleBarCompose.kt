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
import androidx.compose.ui.viewinterop.AndroidView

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
    val listener: UiTitleBar.OnTitleBarListener = remember(state.title, state.subtitle, state.onNavClick) {
        TitleBarListenerFactory(state, 4)
    }

    // The view is created once; later style changes reach it through update, which receives the
    // current style and listener.
    AndroidView(
        modifier = modifier.fillMaxWidth(),
        factory = remember(state.style) { LambdaDispatcher(state.style, 21) },
        update = TitleBarConfigurator(listener, state.style, state),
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
    // Remembering on color keeps the same updater until the color changes.
    AndroidView(
        modifier = modifier.fillMaxWidth(),
        factory = NavigationBarViewFactory.INSTANCE,
        update = remember(color) { ViewUpdater(color, 2) },
    )
}

/**
 * 将沉浸式状态栏视图包装为 Compose 组件。
 */
@Composable
fun UiImmersiveStatusBar(style: UiTitleBarStyle, modifier: Modifier = Modifier) {
    // Icon mode is applied when the view is created, color on every update.
    AndroidView(
        modifier = modifier.fillMaxWidth(),
        factory = remember(style.statusBarIconMode) { LambdaDispatcher(style.statusBarIconMode, 20) },
        update = remember(style.statusBarColor) { ViewUpdater(style.statusBarColor, 1) },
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
