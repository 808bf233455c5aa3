package com.welnozo.keep.obfuscated

import com.welnozo.keep.bead.viewmodel.EmojiLabViewModel

class EmojiLabLoader(private val viewModel: EmojiLabViewModel) {
    suspend fun load() {
        // Always forced, so a retry reads the database again.
        viewModel.repository.loadEmojis(force = true)
    }
}
