package com.welnozo.keep.obfuscated

import androidx.activity.ComponentActivity
import com.welnozo.keep.activity.EditorActivity

/**
 * The detail page's link to the editor, bound to its activity: "编辑作品" puts the saved project
 * into the shared view model and opens the editor, which comes back to a fresh detail page.
 */
class PinArtworkExportController(private val activity: ComponentActivity) {

    /** Does nothing when the artwork's project cannot be read. */
    fun edit(artworkId: String) {
        val project = ArtworkStorage.getInstance(activity).getProject(artworkId) ?: return
        val viewModel = activity.appViewModel
        viewModel.applyProject(project, ImportSource.savedArtwork)
        // The editor is opened here, so the home shell must not open it again for this revision.
        viewModel.maxRevisionSeen = viewModel.revisionCounter.value
        EditorActivity.open(activity, artworkId)
        activity.finish()
    }
}
