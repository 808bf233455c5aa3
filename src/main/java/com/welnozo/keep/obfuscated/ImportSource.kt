package com.welnozo.keep.obfuscated

import kotlinx.serialization.Serializable

/**
 * Where an editor project came from. Saved by name in each session's manifest.json, so a constant
 * keeps its name once written.
 */
@Serializable
enum class ImportSource {
    importImage,
    columnH5,
    emptyCanvas,
    homePattern,
    savedArtwork,
    emojiLab,
    collabHost,
    collabGuest,
    ;

    // The lab's import steps extend it (EmojiLabImportCoroutine.kt), so this file needs no view model.
    companion object
}
