/*
 * Reads an audio file's duration, derives waveform samples from it, and reports either the samples
 * or the exception through callbacks on the main thread. Metadata reading and extraction run on
 * the caller's dispatcher, and only the callbacks switch to Main.
 */
package com.welnozo.keep.obfuscated

import android.media.MediaMetadataRetriever
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WaveformGenerator(
    private val path: String,
    private val onSuccess: (IntArray) -> Unit, 
    private val onFailure: (Exception) -> Unit
) {
    suspend operator fun invoke() {
        try {
            Log.d("WaveformOptions", "Generating real waveform for: " + this.path)
            val mediaMetadataRetriever = MediaMetadataRetriever()
            val duration = try {
                mediaMetadataRetriever.setDataSource(this.path)
                // A missing or non-numeric value becomes 0L instead of failing, so extraction then
                // runs with a duration of zero.
                mediaMetadataRetriever.extractMetadata(9)?.toLongOrNull() ?: 0L
            } finally {
                mediaMetadataRetriever.release()
            }
            Log.d("WaveformOptions", "Audio duration: " + duration + "ms")
            val extractWaveform = ArtworkMediaHelper.extractWaveform(duration, this.path)
            Log.d("WaveformOptions", "Generated " + extractWaveform.size + " real samples")
            withContext(Dispatchers.Main) {
                this@WaveformGenerator.onSuccess(extractWaveform)
            }
        } catch (e: Exception) {
            Log.e("WaveformOptions", "Error generating real waveform: " + e.message, e)
            withContext(Dispatchers.Main) {
                this@WaveformGenerator.onFailure(e)
            }
        }
    }
}
