/*
 * Loads bead-pack metadata for every key in parallel batches of six, waiting for each batch before
 * starting the next.
 */
package com.welnozo.keep.obfuscated

import com.welnozo.keep.bead.viewmodel.ReadyMadeMaterialsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/** 批量加载免拼素材 key 对应的拼豆包（每 6 个一批并发）。 */
class MaterialKeyLoader(
    private val keys: List<String>,
    private val viewModel: ReadyMadeMaterialsViewModel
) {
    suspend fun load(scope: CoroutineScope): List<PixelItem> {
        val out = ArrayList<PixelItem>()
        // Results keep key order. For example, 14 keys run as batches of 6, 6 and 2. An empty key
        // list returns an empty list. awaitAll throws if any load fails, so no partial list is
        // returned.
        keys.chunked(6).forEach { chunk ->
            val batch = chunk.map { key ->
                scope.async {
                    viewModel.loadBeadPackMetadata(key)
                }
            }
            out.addAll(batch.awaitAll())
        }
        return out
    }
}
