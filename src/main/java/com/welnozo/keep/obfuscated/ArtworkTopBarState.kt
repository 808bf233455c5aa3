package com.welnozo.keep.obfuscated

/** The title bar's content: title, optional subtitle and right text, left button and back action. */
data class ArtworkTopBarState(
    @JvmField val title: String,
    @JvmField val subtitle: String? = null,
    @JvmField val style: UiTitleBarStyle = UiTitleBarStyle.DEFAULT,
    @JvmField val showStatusBar: Boolean = true,
    @JvmField val leftButtonType: LeftButtonType = LeftButtonType.Back,
    @JvmField val rightText: String? = null,
    @JvmField val rightTextColor: Int = 0,
    @JvmField val onBackIconClick: (() -> Unit)? = null,
)

/** Ordinal 0 hides the left button, 1 shows it as a back button (TitleBarConfigurator reads the ordinal). */
enum class LeftButtonType { None, Back }
