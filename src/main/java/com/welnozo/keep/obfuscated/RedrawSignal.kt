package com.welnozo.keep.obfuscated

/**
 * Asks the bead canvas to redraw: the canvas listens with [current] while it is composed.
 */
class RedrawSignal {
    var current: (() -> Unit)? = null

    fun bump() {
        current?.invoke()
    }
}
