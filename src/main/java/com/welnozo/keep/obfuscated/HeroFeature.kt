package com.welnozo.keep.obfuscated

import androidx.annotation.DrawableRes
import com.vnverr.fjfjaassew.R

/** The selling points shown as pills under the home title, each with its icon. */
enum class HeroFeature(@DrawableRes val icon: Int) {
    Palette(R.drawable.ic_hero_palette),
    Grid(R.drawable.ic_hero_grid),
    SaveDoc(R.drawable.ic_hero_save_doc),
}
