package com.welnozo.keep.obfuscated

/**
 * One beadpack in a waterfall or plaza list: its object key, the name shown and, once the pack's
 * header was read, its grid size.
 */
data class PixelItem(
    @JvmField val objectKey: String,
    @JvmField val name: String,
    @JvmField val width: Int?,
    @JvmField val height: Int?,
)

/** A page of the home waterfall: every item shown so far and the offset the next page starts at. */
data class PageResult(
    val items: List<PixelItem>,
    val newOffset: Int,
)
