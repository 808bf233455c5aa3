/*
 * Composable that returns the column catalog view model from the hosting activity's store, so
 * every caller in that activity shares it.
 */
package com.welnozo.keep.obfuscated

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel

import com.welnozo.keep.bead.viewmodel.ColumnPageCatalogViewModel

@Composable
fun rememberColumnPageCatalogViewModel(): ColumnPageCatalogViewModel {
    // Throws ClassCastException when the composition's context is not a ComponentActivity.
    val activity = LocalContext.current as ComponentActivity
    val extras = activity.defaultViewModelCreationExtras
    return viewModel<ColumnPageCatalogViewModel>(
        viewModelStoreOwner = activity,
        key = "column_catalog",
        extras = extras
    )
}
