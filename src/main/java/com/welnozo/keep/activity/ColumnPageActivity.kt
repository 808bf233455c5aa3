package com.welnozo.keep.activity

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welnozo.keep.base.BaseComposeActivity
import com.welnozo.keep.bead.viewmodel.AppViewModel
import com.welnozo.keep.obfuscated.ColumnPageWebViewScreen

/**
 * Shows one column by id. EXTRA_COLUMN_ID is public so other activities can pass the id.
 */
class ColumnPageActivity : BaseComposeActivity() {

    override val screenName: String = "column_page"

    private val viewModel by lazy { AppViewModel(application) }

    @Composable
    override fun ScreenContent() {
        // A missing column id finishes the page at once. Composition returns without building the
        // web view screen.
        val columnId = intent.getStringExtra(EXTRA_COLUMN_ID) ?: run {
            finish()
            return
        }

        BackHandler { finish() }

        ColumnPageWebViewScreen(
            columnId = columnId,
            viewModel = viewModel,
            onClose = { finish() },
            modifier = Modifier.fillMaxSize(),
            null
        )
    }

    companion object {
        const val EXTRA_COLUMN_ID = "extra_column_id"
    }
}
