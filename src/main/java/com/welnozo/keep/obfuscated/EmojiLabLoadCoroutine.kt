package com.welnozo.keep.obfuscated

import com.welnozo.keep.bead.viewmodel.EmojiLabViewModel

suspend fun EmojiLabViewModel.emojiLabLoad() {
    // Never forced: an already filled list is kept.
    repository.loadEmojis(force = false)
}
