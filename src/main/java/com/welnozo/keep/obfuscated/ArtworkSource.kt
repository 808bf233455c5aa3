package com.welnozo.keep.obfuscated

/** The two ways the home hero starts a work: from a photo in the album, or on an empty canvas. */
enum class ArtworkSource {
    ImportPhoto,
    EmptyCanvas,
}
