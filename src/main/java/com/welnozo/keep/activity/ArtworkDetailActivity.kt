/*
 * Reads the artwork id from the start intent and passes it, with the ArtworkStorage singleton, to
 * ArtworkDetailScreen. If the id is missing, the activity finishes before anything is drawn. Back
 * from the system or from the screen finishes the activity, and edit requests go to the lazily
 * built controller.
 */
package com.welnozo.keep.activity

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welnozo.keep.base.BaseComposeActivity
import com.welnozo.keep.obfuscated.ArtworkDetailScreen
import com.welnozo.keep.obfuscated.ArtworkStorage
import com.welnozo.keep.obfuscated.PinArtworkExportController

/**
 * Shows one artwork, given by its id in the start intent. It can open that artwork in the editor.
 */
class ArtworkDetailActivity : BaseComposeActivity() {

    override val screenName: String = "artwork_detail"

    /**
     * Built on first access, which happens only in onEdit, so a visit without editing never
     * creates it.
     */
    private val controller by lazy { PinArtworkExportController(this) }

    @Composable
    override fun ScreenContent() {
        // A missing extra finishes the activity and returns from the composable, so the screen is
        // never composed with a null id.
        val artworkId = intent.getStringExtra(EXTRA_ARTWORK_ID) ?: run {
            finish()
            return
        }

        BackHandler { finish() }

        ArtworkDetailScreen(
            artworkId = artworkId,
            storage = ArtworkStorage.getInstance(this),
            onBack = { finish() },
            onEdit = { id -> controller.edit(id) },
            modifier = Modifier.fillMaxSize()
        )
    }

    companion object {
        /**
         * EditorActivity cannot see this private key, so it writes the same key as a literal when
         * it returns to this page.
         */
        private const val EXTRA_ARTWORK_ID = "extra_artwork_id"
    }
}
