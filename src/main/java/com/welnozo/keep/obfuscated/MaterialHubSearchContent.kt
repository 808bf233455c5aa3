/*
 * Draws the search page body from state the caller owns, reading and writing the query, history
 * and opening flag through MutableState holders. Suspend work runs on the supplied scope. Typing
 * updates queryState, but the history-or-results branch follows the already normalized localQuery.
 * History edits go through MaterialSearchHistory storage before the held list is updated. Opening
 * a result loads a pack through the ready-made view model and hands it to the app view model, and
 * isOpeningState keeps a second open from starting while one is in flight.
 */
package com.welnozo.keep.obfuscated

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welnozo.keep.bead.viewmodel.AppViewModel
import com.welnozo.keep.bead.viewmodel.ReadyMadeMaterialsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Body of the search page's scaffold. It lays out a full-size column with the search field on top
 * and, below it, a weighted scrolling column that shows history when the query is empty and
 * results otherwise.
 */
@Composable
fun MaterialHubSearchContent(
    padding: PaddingValues,
    queryState: MutableState<String>,
    remoteListState: ScrollState,
    localQuery: String,
    localResults: List<LocalMaterial>,
    remoteConfigured: Boolean,
    hasAnyResults: Boolean,
    remoteLoadMoreState: LoadMoreState,
    p: CallbackSet,
    searchHistoryState: MutableState<List<String>>,
    scope: CoroutineScope,
    ctx: Context,
    remoteResults: List<RemoteMaterial>,
    remoteLoading: Boolean,
    remoteLoadingMore: Boolean,
    remoteErr: String?,
    remotePage: Int,
    readyMadeViewModel: ReadyMadeMaterialsViewModel,
    appViewModel: AppViewModel,
    isOpeningState: MutableState<Boolean>,
    splitBitmapState: MutableState<Bitmap?>,
) {
    // Outer column: search field above the scrollable content
    Column(modifier = Modifier.fillMaxSize().padding(padding)) {
        // The field shows the held query and writes each edit straight back, so queryState alone
        // controls its text.
        MaterialHubSearchField(
            Modifier.fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(top = 12.dp, bottom = 10.dp),
            queryState.value,
        ) { queryState.value = it }
        // Inner scrollable column holding history or results
        Column(
            modifier = Modifier.weight(1f)
                .verticalScroll(remoteListState)
                .padding(horizontal = 20.dp)
                .padding(bottom = 28.dp),
            verticalArrangement = Arrangement.spacedBy(18.dp),
        ) {
            // The branch follows the normalized query, not queryState.value, which feeds only the field.
            if (localQuery.isEmpty()) {
                // The history section is drawn only for a non-empty list.
                if (searchHistoryState.value.isNotEmpty()) {
                    // Tapping an entry copies it into the query, which makes localQuery non-empty
                    // and switches this area to results.
                    MaterialSearchHistorySection(
                        searchHistoryState.value,
                        { queryState.value = it },
                        { query ->
                            scope.launch {
                                MaterialSearchHistory.removeQuery(ctx, query)
                                // The list is read again from storage rather than filtered in
                                // memory, so the shown history matches what storage holds after
                                // the removal.
                                searchHistoryState.value = MaterialSearchHistory.getRecentQueries(ctx)
                            }
                        },
                        {
                            scope.launch {
                                MaterialSearchHistory.clear(ctx)
                                // After the stored history is cleared, the held list is emptied
                                // directly, which hides the section on the next composition.
                                searchHistoryState.value = emptyList()
                            }
                        },
                        Modifier,
                    )
                }
            } else {
                // A pack opens through the app view model; the activity closes on the new revision.
                val open: ImportPreviewLambda = { item ->
                    if (!isOpeningState.value) {
                        // The flag is set before the coroutine launches, so further taps while the
                        // pack loads do nothing.
                        isOpeningState.value = true
                        scope.launch {
                            // A null project is treated as a failed load and reported through the
                            // view model's status message.
                            val project = readyMadeViewModel.loadBeadPack(item.objectKey)
                            if (project != null) {
                                appViewModel.applyProject(project)
                            } else {
                                readyMadeViewModel.setStatusMessage("打开失败，请稍后重试")
                            }
                            // The flag is cleared after either outcome, so a later tap can open
                            // another pack.
                            isOpeningState.value = false
                        }
                    }
                }
                // The same open lambda serves both local and remote items. Load-more is offered
                // only when remote search is configured and the loaded count fills every requested
                // page. For example, with remotePage 2, at least 2 × PAGE_SIZE items are needed;
                // one fewer hides it.
                SearchResultsSection(
                    localResults,
                    remoteResults,
                    remoteLoading,
                    remoteLoadingMore,
                    remoteConfigured && remoteResults.size >= remotePage * ReadyMadeMaterialsViewModel.PAGE_SIZE,
                    hasAnyResults,
                    remoteErr,
                    0,
                    remoteLoadMoreState,
                    p,
                    open,
                    open,
                    { readyMadeViewModel.loadMoreRemote() },
                )
            }
        }
    }
}
