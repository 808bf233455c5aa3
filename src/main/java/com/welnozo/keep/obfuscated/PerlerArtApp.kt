/*
 * Wraps the home content in the app theme, always in light mode.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.runtime.Composable

/**
 * 应用根界面：浅色主题下的首页外壳。[selectedTab] 为外部（intent）请求的页签，null 时保持当前页签。
 */
@Composable
fun PerlerArtApp(selectedTab: AppState?) {
    PerlerArtTheme(darkTheme = false) {
        PerlerArtAppContent(selectedTab)
    }
}
