/*
 * Hosts ColumnPageWebViewScreen for the column id given in the start intent and passes it the
 * shared view model. Without that id, the activity finishes at once. Both the system back gesture
 * and the screen's own back callback finish the activity.
 */
package com.welnozo.keep.activity

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welnozo.keep.base.BaseComposeActivity
import com.welnozo.keep.obfuscated.ColumnPageWebViewScreen
import com.welnozo.keep.obfuscated.appViewModel

class ColumnPageActivity : BaseComposeActivity() {

    override val screenName: String = "column_page"

    // The shared view model, so an import made here reaches the editor and the home shell.
    private val viewModel by lazy { appViewModel }

    @Composable
    override fun ScreenContent() {
        // A null id ends the activity and returns early, so nothing is composed.
        val columnId = intent.getStringExtra(EXTRA_COLUMN_ID) ?: run {
            finish()
            return
        }

        BackHandler { finish() }

        ColumnPageWebViewScreen(
            columnId = columnId,
            viewModel = viewModel,
            onNavigateBack = { finish() },
            modifier = Modifier.fillMaxSize(),
        )
    }

    companion object {
        /**
         * Public, unlike the other pages' extra keys, so callers can put the column id under this
         * constant.
         */
        const val EXTRA_COLUMN_ID = "extra_column_id"
    }
}
