package com.welnozo.keep.activity

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welnozo.keep.base.BaseComposeActivity
import com.welnozo.keep.bead.viewmodel.AppViewModel
import com.welnozo.keep.obfuscated.ArtworkDetailScreen
import com.welnozo.keep.obfuscated.PinArtworkExportController

/**
 * Shows one artwork, given by its id in the start intent. It can open a column page for that
 * artwork.
 */
class ArtworkDetailActivity : BaseComposeActivity() {

    override val screenName: String = "artwork_detail"

    private val viewModel by lazy { AppViewModel(application) }

    /**
     * Built on first use and bound to this activity instance.
     */
    private val controller by lazy { PinArtworkExportController(this) }

    @Composable
    override fun ScreenContent() {
        // Without an artwork id there is nothing to show. The activity finishes and the
        // composition returns before any screen is built.
        val artworkId = intent.getStringExtra(EXTRA_ARTWORK_ID) ?: run {
            finish()
            return
        }

        BackHandler { finish() }

        ArtworkDetailScreen(
            artworkId = artworkId,
            controller = controller,
            onClose = { finish() },
            onOpenColumn = { columnId ->
                startActivity(
                    Intent(this, ColumnPageActivity::class.java)
                        .putExtra(ColumnPageActivity.EXTRA_COLUMN_ID, columnId)
                )
            },
            modifier = Modifier.fillMaxSize()
        )
    }

    companion object {
        private const val EXTRA_ARTWORK_ID = "extra_artwork_id"
    }
}
