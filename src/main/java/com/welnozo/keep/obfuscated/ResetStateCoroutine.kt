package com.welnozo.keep.obfuscated

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs the repository work for [target] on the IO dispatcher, then clears [resultState]. */
private suspend fun resetState(
  repository: ArtworkStore,
  target: Artwork?,
  resultState: MutableState<ResultDto?>,
) {
  withContext(Dispatchers.IO) {
    deleteItemFiles(
      pinItem = target ?: return@withContext,
      repository = repository,
    )
  }
  // Runs after the IO block returns, so it is back on the caller's dispatcher. It is cleared even
  // when target is null and nothing was deleted.
  resultState.value = null
}
