package com.welnozo.keep.obfuscated

/** 空白画布比例的选择：预设比例或自定义宽高 */
sealed class AspectSelection

/** Presets compare by identity of the enum entry. */
data class PresetState(val preset: AspectPreset) : AspectSelection() {
    override fun toString(): String = "Preset(preset=$preset)"
}

/** 自定义比例，宽高由面板里的步进器决定 */
data object CustomSelection : AspectSelection()
