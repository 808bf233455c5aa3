package com.welnozo.keep.obfuscated

/** 底部弹窗内容高度：INTRINSIC 随内容（不超过上限），FULL 固定为上限高度 */
enum class SheetSize {
    INTRINSIC,
    FULL,
}
