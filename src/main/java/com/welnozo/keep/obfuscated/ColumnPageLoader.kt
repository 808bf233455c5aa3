/*
 * Loads one column's page into Compose state: it finds the column in the view model (loading the
 * column list if needed), gets a signed path for it, fetches its HTML, then publishes the HTML and
 * a base directory. Each failure sets the error flag and a message, clears loading and stops
 * early.
 */
package com.welnozo.keep.obfuscated

import android.content.Context
import androidx.compose.runtime.MutableState
import com.welnozo.keep.obfuscated.AppUtils2.getNetworkErrorMessage
import com.welnozo.keep.bead.viewmodel.ColumnPageCatalogViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ColumnPageLoader(
    private val viewModel: ColumnPageCatalogViewModel,
    private val columnId: String,
    private val urlState: MutableState<String?>,
    private val basePathState: MutableState<String?>,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<Boolean>,
    private val messageState: MutableState<String?>,
    private val context: Context
) {
    suspend fun load() {
        // If both outputs are already set, nothing runs, so repeated calls after a success do no
        // work.
        if (urlState.value != null && basePathState.value != null) return
        loadingState.value = true
        errorState.value = false
        messageState.value = null
        // The column list is loaded only when this id is missing, so a cached column skips the
        // network.
        if (viewModel.columnsMap[columnId] == null) {
            viewModel.loadColumns()
        }
        val col = viewModel.columnsMap[columnId]
        if (col == null) {
            errorState.value = true
            // The view model's error text takes precedence, with a fixed message as fallback.
            messageState.value = viewModel.errorFlow.value ?: "\u672a\u627e\u5230\u8be5\u4e13\u680f"
            loadingState.value = false
            return
        }
        val filePath = withContext(Dispatchers.IO) {
            fetchSignedUrl(3600, col.objectKey(), viewModel.repository)
        }
        if (filePath == null || filePath.isBlank()) {
            errorState.value = true
            messageState.value = "\u65e0\u6cd5\u751f\u6210\u4e13\u680f\u8bbf\u95ee\u5730\u5740"
            loadingState.value = false
            return
        }
        val html = try {
            withContext(Dispatchers.IO) { fetchHtmlContent(context, col.objectKey()) }
        } catch (err: Throwable) {
            errorState.value = true
            messageState.value = getNetworkErrorMessage(context, err, "\u4e13\u680f\u52a0\u8f7d\u5931\u8d25")
            loadingState.value = false
            return
        }
        // urlState receives the HTML itself, not an address.
        urlState.value = html
        // The base path is the signed path up to its last slash, plus a slash: "h/a/b/p.html"
        // gives "h/a/b/".
        val dir = filePath.substringBeforeLast('/')
        basePathState.value = "$dir/"
    }
}
