/*
 * Defines the app palette as Compose Color constants in one object, plus four top-level badge
 * colours. Most members are aliases that read a base colour declared above them, so they always
 * share its value. A few are derived with copy(alpha = …), which keeps the base RGB and replaces
 * only the alpha. Object properties initialise in declaration order, so a new alias must be placed
 * below the colour it reads.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.ui.graphics.Color

/**
 * 应用统一配色（暖色调：陶土珊瑚、鼠尾草绿、沙黄、深蓝灰）。同一颜色在各界面文件里有几种写法
 * （Accent / accent / accentColor 等），这里都指向同一个值，改色只需改第一处。大写写法与小写写法在
 * JVM 上的 getter 同名，所以大写的另起 JVM 名。
 */
object AppColors {
    // ── 强调色 ──────────────────────────────────────────────
    /** 主强调色：选中页签、勾选、主按钮等 */
    val accent = Color(0xFFE07A5F)
    /**
     * Kotlin callers still write AppColors.Accent. Java callers must call getAccentAlias(),
     * because the JvmName changes only the getter's JVM name.
     */
    @get:JvmName("getAccentAlias")
    val Accent = accent
    val accentColor = accent
    val accentPrimary = accent
    val accentStart = accent
    val primary = accent
    @get:JvmName("getPrimaryAlias")
    val Primary = accent
    val primaryControl = accent
    val gradientStart = accent
    @get:JvmName("getGradientStartAlias")
    val GradientStart = accent
    val TitleGradientStart = accent
    val AccentLabel = accent

    /** 强调渐变的第二色 */
    val accentSecondary = Color(0xFFF4A261)
    @get:JvmName("getAccentSecondaryAlias")
    val AccentSecondary = accentSecondary
    val secondaryAccent = accentSecondary
    @get:JvmName("getSecondaryAccentAlias")
    val SecondaryAccent = accentSecondary
    val accentEnd = accentSecondary
    val GradientEnd = accentSecondary
    val accentAlt = accentSecondary

    /** 鼠尾草绿：第二主题色、成功 */
    val secondary = Color(0xFF81B29A)
    @get:JvmName("getSecondaryAlias")
    val Secondary = secondary
    val accentTertiary = secondary
    val secondaryVariant = Color(0xFF5E9C7F)
    /**
     * success is its own literal, not an alias of secondary. Changing the sage green leaves this
     * value, and ChartGreen below, unchanged.
     */
    val success = Color(0xFF52B788)

    /** 沙黄：第三主题色、高亮 */
    val tertiary = Color(0xFFF2CC8F)
    val accentQuaternary = tertiary
    val highlight = tertiary
    @get:JvmName("getHighlightAlias")
    val Highlight = tertiary
    val highlightAlt = Color(0xFFF4C430)
    val quaternary = Color(0xFF8FB8FF)

    /**
     * AppAlertType.ERROR titles and BeadHighlight use this deeper coral, so both follow it.
     */
    val accentDeep = Color(0xFFC4583F)
    val primaryVariant = accentDeep
    val accentSoft = Color(0xFFFBE3DC)
    val primaryOrange = Color(0xFFFF8A5B)
    /**
     * Each glow is derived from its base colour. At alpha 0.28 it is about 71 of 255 opaque, and
     * it follows any change to accent or secondary.
     */
    val primaryGlow = accent.copy(alpha = 0.28f)
    val secondaryGlow = secondary.copy(alpha = 0.28f)

    // ── 文字 ────────────────────────────────────────────────
    val textPrimary = Color(0xFF2D3142)
    @get:JvmName("getTextPrimaryAlias")
    val TextPrimary = textPrimary
    val primaryText = textPrimary
    val text = textPrimary
    val textColor = textPrimary
    @get:JvmName("getTextColorAlias")
    val TextColor = textPrimary
    val contentColor = textPrimary
    val centerText = textPrimary
    val hudText = textPrimary

    /** 标题 */
    val titleText = Color(0xFF1F2430)
    val titleColor = titleText
    val title = titleText

    val textSecondary = Color(0xFF6B7280)
    @get:JvmName("getTextSecondaryAlias")
    val TextSecondary = textSecondary
    val secondaryText = textSecondary
    val subtitleText = textSecondary
    val subtitleColor = textSecondary
    val bodyText = textSecondary
    val labelText = textSecondary
    @get:JvmName("getLabelTextAlias")
    val LabelText = textSecondary
    /**
     * EyebrowText sits among the text colours but reads accent. It changes with the accent colour,
     * not with textSecondary.
     */
    val EyebrowText = accent

    val textMuted = Color(0xFF9CA3AF)
    @get:JvmName("getTextMutedAlias")
    val TextMuted = textMuted
    val muted = textMuted
    val mutedText = textMuted
    val mutedTextColor = textMuted
    val hintText = textMuted
    val placeholderText = textMuted
    /**
     * placeholder is a light fill colour, unrelated to placeholderText, which is the muted text
     * grey.
     */
    val placeholder = Color(0xFFE9E4DC)

    val iconTint = Color(0xFF4A5568)
    @get:JvmName("getIconTintAlias")
    val IconTint = iconTint
    val closeIconColor = iconTint
    val closeButtonColor = Color(0xFFF1EDE7)

    // ── 表面与背景 ──────────────────────────────────────────
    val surface = Color(0xFFFFFFFF)
    @get:JvmName("getSurfaceAlias")
    val Surface = surface
    val surfaceColor = surface
    val cardBackground = surface
    val previewBackground = surface
    val canvas = Color(0xFFFFFEFB)
    val surfaceMuted = Color(0xFFF3EFE9)
    val chipBackground = surfaceMuted
    val avatarBackground = surfaceMuted
    val crossBackground = surfaceMuted
    val switcherBackground = surfaceMuted
    /**
     * PillBackground is white at 72% opacity. PillBorder below is white at 85%, so the border is
     * slightly more opaque than the pill.
     */
    val PillBackground = surface.copy(alpha = 0.72f)
    val selectedBackground = accentSoft
    val warmBackground = Color(0xFFFFFBF5)
    val sheetBackground = Color(0xFFF7F8FA)
    val sheetContainer = sheetBackground
    val titleBar = warmBackground

    /** 首页背景的上、中、下三段渐变 */
    val backdropTop = Color(0xFFFFF4EC)
    val GradientTop = backdropTop
    val backdropMiddle = Color(0xFFFDF8F1)
    val GradientMiddle = backdropMiddle
    val backdropBottom = Color(0xFFF7F3EC)
    val GradientBottom = backdropBottom

    /** 协作大厅背景的三段渐变，与首页背景同色 */
    object Lobby {
        /**
         * Lobby reads AppColors' backdrop values. Touching Lobby first also initialises AppColors.
         */
        val BG_GRADIENT_START = AppColors.backdropTop
        val BG_GRADIENT_MID = AppColors.backdropMiddle
        val BG_GRADIENT_END = AppColors.backdropBottom
    }

    // ── 边框与分隔 ──────────────────────────────────────────
    val outline = Color(0xFFE8E4DE)
    @get:JvmName("getOutlineAlias")
    val Outline = outline
    val border = outline
    @get:JvmName("getBorderAlias")
    val Border = outline
    val cardBorder = outline
    val chipBorder = outline
    val fieldBorder = outline
    val unfocusedBorder = outline
    val segmentBorder = outline
    val switcherBorder = outline
    val PillBorder = Color.White.copy(alpha = 0.85f)
    /**
     * These borders follow accent. highlightBorder follows highlightAlt, not highlight.
     */
    val focusedBorder = accent
    val selectedBorder = accent
    val highlightBorder = highlightAlt
    val divider = Color(0xFFEDEAE5)
    val dividerColor = divider
    val bottomLine = divider
    val gridLine = Color(0xFFE2DDD5)
    val beadLine = gridLine
    val gridDot = Color(0xFF3D405B)

    /**
     * An alpha byte of 0x33 is 51 of 255, so the shadow is black at about 20% opacity.
     */
    val shadow = Color(0x33000000)
    val shadowColor = shadow

    // ── 状态 ────────────────────────────────────────────────
    val danger = Color(0xFFE5484D)
    val alert = danger
    val wifiTint = secondary
    val remoteCursor = Color(0xFF0096C7)

    /** 底栏明暗两种条色 */
    val lightBar = Color(0xFFF4F1DE)
    /**
     * darkBar, gridDot and beadQuaternary repeat the same literal instead of aliasing one another,
     * so each must be changed on its own.
     */
    val darkBar = Color(0xFF3D405B)

    // ── 豆子示意色 ──────────────────────────────────────────
    val beadPrimary = accent
    val beadSecondary = secondary
    val beadTertiary = tertiary
    val beadQuaternary = Color(0xFF3D405B)
}

// Icon badge colours (tab icons, empty-canvas and import badges).
val ChartGreen = Color(0xFF52B788)
/**
 * These top-level badge colours are separate literals. ChartGreen equals success, ChartBlueHero
 * equals remoteCursor and CharcoalMid equals iconTint, but they do not follow changes to those
 * members.
 */
val ChartBlueHero = Color(0xFF0096C7)
val CoralOrange = Color(0xFFFF7F6B)
val CharcoalMid = Color(0xFF4A5568)
