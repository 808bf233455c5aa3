package com.welnozo.keep.obfuscated

import com.welnozo.keep.bead.viewmodel.EmojiLabViewModel

suspend fun EmojiLabViewModel.emojiLabLoad() {
    // Always loads with isScrollingCoverage set to false, whatever the caller's state.
    repository.loadEmojis(isScrollingCoverage = false)
}
