/*
 * Callback with one method, taking a UiWaveformSeekBar, a Float progress and a fromUser flag.
 */
package com.welnozo.ui.waveform

interface SeekBarOnProgressChanged {
    fun onProgressChanged(
        seekBar: UiWaveformSeekBar, progress: Float, fromUser: Boolean
    )
}
