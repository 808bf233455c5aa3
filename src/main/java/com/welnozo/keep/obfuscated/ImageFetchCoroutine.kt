/*
 * Loads a PixelArtProject for an Artwork into Compose state: a BitmapMemoryCache hit is shown
 * first, then loader.remove and loader.store run and a non-null project is cached. The failed,
 * loading and completed flags follow each step, and a null source fails at once.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.runtime.MutableState

class ImageFetchCoroutine(
    private val source: Artwork?,
    private val cacheKey: String,
    private val loader: ArtworkStore,
    private val failed: MutableState<Boolean>,
    private val loading: MutableState<Boolean>,
    private val completed: MutableState<Boolean>,
    private val resultState: MutableState<PixelArtProject?>,
) {
    suspend fun load() {
        val currentSource = source
        if (currentSource == null) {
            failed.value = true
            loading.value = false
            return
        }

        val cached = BitmapMemoryCache.entries[cacheKey]?.let { it.project to it.original }
        if (cached != null && !completed.value) {
            resultState.value = cached.first
            failed.value = false
            loading.value = false
            completed.value = true
        }

        // The loading flag is raised only when nothing, cached or earlier, is on screen yet.
        if (!completed.value && resultState.value == null) {
            loading.value = true
        }

        val project = loader.remove(currentSource)
        val original = loader.store(currentSource)

        if (project != null) {
            // The shown project is replaced only when its beadsRevision differs or nothing is
            // shown.
            if (resultState.value?.beadsRevision != project.beadsRevision || resultState.value == null) {
                resultState.value = project
            }
            BitmapMemoryCache.put(cacheKey, project, original)
            failed.value = false
        } else if (resultState.value == null) {
            failed.value = true
        }
        loading.value = false
        completed.value = true
    }
}
