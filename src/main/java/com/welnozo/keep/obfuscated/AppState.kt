package com.welnozo.keep.obfuscated

/**
 * 首页底栏的四个页签，顺序即底栏顺序（TabButton 按 ordinal 取图标）。MainActivity 的
 * extra_select_tab 以枚举名传入。
 */
enum class AppState(val label: String) {
    HOME("首页"),
    MATERIAL("素材"),
    INSPIRATION("灵感"),
    MY_ARTWORKS("我的"),
}
