package com.welnozo.keep.obfuscated

import com.welnozo.keep.bead.viewmodel.EmojiLabViewModel

class EmojiLabLoader(private val viewModel: EmojiLabViewModel) {
    suspend fun load() {
        // Passes forceRefresh = true on every call.
        viewModel.repository.loadEmojis(forceRefresh = true)
    }
}
