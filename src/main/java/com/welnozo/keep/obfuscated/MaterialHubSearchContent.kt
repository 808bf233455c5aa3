package com.welnozo.keep.obfuscated

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import com.welnozo.keep.bead.viewmodel.AppViewModel
import com.welnozo.keep.bead.viewmodel.ReadyMadeMaterialsViewModel

/**
 * Body of a composable with two arguments, a Composer and change flags. It lays out a full-size
 * column with the search field on top and, below it, a weighted scrolling column that shows
 * history when query is empty and results otherwise.
 */
class MaterialHubSearchContent(
    val queryState: MutableState<*>,
    val scrollState: ScrollState,
    val query: String,
    materials: List<*>,
    val expanded: Boolean,
    val compact: Boolean,
    val onSelect: AutoTriggerState,
    val callbacks: AssetStore,
    val selectedItems: MutableState<*>,
    val actions: CoroutineHost,
    val appContext: Context,
    val results: State<*>,
    val isSearching: State<*>,
    val hasMore: State<*>,
    val sortOrder: State<*>,
    val limit: State<*>,
    val materialsViewModel: ReadyMadeMaterialsViewModel,
    val appViewModel: AppViewModel,
    val filterState: MutableState<*>,
    val sortState: MutableState<*>,
) : LambdaBase(2), BinaryFunction<Any?, Any?, Unit> {

    /**
     * Held as Any and cast back to List<*> where results are shown. Anything else throws there.
     */
    val materials: Any = materials

    override fun invoke(p1: Any?, p2: Any?) {
        val rawComposer = p1 as Composer
        val bitmask = (p2 as Number).toInt()
        // Runs the body unless the composer reports it may skip. In that case it jumps to the
        // group end and keeps the earlier output.
        if ((bitmask and 11) != 2 || !rawComposer.skipping) {
            // Tracing runs only while a trace is active. The end call at the bottom is guarded the
            // same way.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    1872335356,
                    bitmask,
                    -1,
                    "com.welnozo.keep.bead.ui.hub.MaterialHubSearchScreen.<anonymous>.<anonymous> (MaterialHubSearchScreen.kt:179)",
                )
            }
            // Outer column: search field above the scrollable content
            val colModifier = Modifier.fillMaxSize()
            val vertArrangement = Arrangement.Top
            val horzAlignment = Alignment.Start
            val colMeasure = ColumnKt.columnMeasurePolicy(vertArrangement, horzAlignment, rawComposer, 0)
            val resolvedCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(rawComposer, 0)
            val localsMap = rawComposer.currentCompositionLocalMap
            val resolvedModifier = ComposedModifierKt.materializeModifier(rawComposer, colModifier)
            val composeNode = ComposeUiNode.Constructor
            // Fails early when no applier is attached, before any node is created.
            if (rawComposer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            rawComposer.startReusableNode()
            // A node is created only on first insertion. On recomposition the existing node is
            // reused.
            if (rawComposer.inserting) {
                rawComposer.createNode(composeNode)
            } else {
                rawComposer.useNode()
            }
            val nodeComposer = Updater.constructor_impl(rawComposer)
            val updateCompositeKeyHash = ComposeNodeUpdater.applyPolicyAndLocals(
                ComposeUiNode.Companion,
                nodeComposer,
                colMeasure,
                nodeComposer,
                localsMap,
            )
            // The key hash is written only on insertion or when it differs from the stored one.
            if (nodeComposer.inserting || nodeComposer.rememberedValue() != resolvedCompositeKeyHash) {
                ComposeRecomposeHelper.applyCompositeKeyHash(resolvedCompositeKeyHash, nodeComposer, resolvedCompositeKeyHash, updateCompositeKeyHash)
            }
            Updater.set_impl_2(nodeComposer, resolvedModifier, ComposeUiNode.SetModifier)
            val headerScope = ColumnScopeInstance
            val queryValue = queryState.value as String
            rawComposer.startReplaceGroup(905781964)
            val dirtyQuery = rawComposer.changed(queryState)
            var queryLambda = rawComposer.rememberedValue()
            // The lambda is rebuilt only when queryState changes, so SearchField receives the same
            // instance across recompositions.
            if (dirtyQuery || queryLambda == Composer.Empty) {
                queryLambda = StateAction(queryState, 18)
                rawComposer.updateRememberedValue(queryLambda)
            }
            val onQueryChange = queryLambda as Callback2
            rawComposer.endReplaceGroup()
            val widthModifier = Modifier.fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(top = 12.dp, bottom = 10.dp)
            MaterialHubSearchChrome.SearchField(widthModifier, queryValue, onQueryChange, rawComposer, 384)
            // Inner scrollable column holding history or results
            val innerColumnModifier = with(headerScope) { Modifier.weight(1f) }
                .verticalScroll(scrollState)
                .padding(horizontal = 20.dp)
                .padding(bottom = 28.dp)
            val innerArrangement = Arrangement.spacedBy(18.dp)
            val innerColMeasure = ColumnKt.columnMeasurePolicy(innerArrangement, Alignment.Start, rawComposer, 6)
            val innerCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(rawComposer, 0)
            val innerLocalsMap = rawComposer.currentCompositionLocalMap
            val innerResolvedModifier = ComposedModifierKt.materializeModifier(rawComposer, innerColumnModifier)
            val innerNode = ComposeUiNode.Constructor
            if (rawComposer.applier == null) {
                ComposablesKt.invalidApplier()
            }
            rawComposer.startReusableNode()
            if (rawComposer.inserting) {
                rawComposer.createNode(innerNode)
            } else {
                rawComposer.useNode()
            }
            val innerComposer = Updater.constructor_impl(rawComposer)
            val innerUpdateCompositeKeyHash = ComposeNodeUpdater.applyPolicyAndLocals(
                ComposeUiNode.Companion,
                innerComposer,
                innerColMeasure,
                innerComposer,
                innerLocalsMap,
            )
            if (innerComposer.inserting || innerComposer.rememberedValue() != innerCompositeKeyHash) {
                ComposeRecomposeHelper.applyCompositeKeyHash(innerCompositeKeyHash, innerComposer, innerCompositeKeyHash, innerUpdateCompositeKeyHash)
            }
            Updater.set_impl_2(innerComposer, innerResolvedModifier, ComposeUiNode.SetModifier)
            // The branch follows the captured query, not queryState.value, which feeds only the
            // field.
            val queryIsEmpty = query.length == 0
            val viewModel = actions
            if (queryIsEmpty) {
                // The two branches use different group keys, so switching between history and
                // results replaces their slots instead of reusing them.
                rawComposer.startReplaceGroup(-666689622)
                val historyItems = selectedItems
                // Despite its name, this flag is true when the list is empty. The history section
                // is drawn only for a non-empty list, and an empty one renders nothing inside the
                // group.
                val hasHistory = (historyItems.value as List<*>).isEmpty()
                if (!hasHistory) {
                    val historyList = historyItems.value as List<*>
                    rawComposer.startReplaceGroup(948330955)
                    val dirtyHistory = rawComposer.changed(queryState)
                    var historyLambda = rawComposer.rememberedValue()
                    if (dirtyHistory || historyLambda == Composer.Empty) {
                        historyLambda = StateAction(queryState, 19)
                        rawComposer.updateRememberedValue(historyLambda)
                    }
                    val onHistoryPick = historyLambda as Callback2
                    rawComposer.endReplaceGroup()
                    val ctx = appContext
                    val searchActions = SearchActions(viewModel, ctx, historyItems, queryState, 0)
                    val dismissAction = ImagePickerAction(viewModel, ctx, historyItems, queryState)
                    MaterialHubSearchChrome.SearchHistorySection(
                        historyList,
                        onHistoryPick,
                        searchActions,
                        dismissAction,
                        null,
                        rawComposer,
                        8,
                    )
                }
                rawComposer.endReplaceGroup()
            } else {
                rawComposer.startReplaceGroup(-665381515)
                val resultsList = results.value as List<*>
                val loading = isSearching.value as Boolean
                val moreAvailable = hasMore.value as Boolean
                val sortOrderValue = sortOrder.value as String
                // Any Number is truncated to Int, so 12.9 becomes 12.
                val limitValue = (limit.value as Number).toInt()
                val matVm = materialsViewModel
                val appVm = appViewModel
                val clearFilterAction = CallbackHandler(viewModel, matVm, 5, appVm)
                val clearSortAction = ImportPreviewLambda(viewModel, matVm, appVm, filterState, sortState)
                val refreshAction = ReadyMadeMaterialsAction(matVm, 1)
                SearchResultsSection(
                    materials as List<*>,
                    resultsList,
                    loading,
                    moreAvailable,
                    expanded,
                    compact,
                    sortOrderValue,
                    limitValue,
                    onSelect,
                    callbacks,
                    clearFilterAction,
                    clearSortAction,
                    refreshAction,
                    rawComposer,
                    1207959624,
                    0,
                )
                rawComposer.endReplaceGroup()
            }
            if (ComposeRecomposeHelper.endNodesAndCheckTrace(rawComposer)) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // The skip path leaves the nodes and remembered values from the last composition in
            // place.
            rawComposer.skipToGroupEnd()
        }
    }
}
