/*
 * A single no-argument callback that picks one of eight actions by kind, reading its three untyped
 * slots (first, second and third) with casts that fit that kind. The kind is fixed when the object
 * is built, so a slot of the wrong type fails only when invoke runs, with a ClassCastException.
 * Kinds 0 to 6 have their own branches, and any other kind copies an address to the clipboard.
 */
package com.welnozo.keep.obfuscated

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.welnozo.keep.bead.viewmodel.AppViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * The primary parameters are ordered second, third, kind, first, so the secondary constructors
 * reorder their arguments to place them in the right slots.
 */
class ActionCallback2(
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
    private val first: Any?,
) : Function0<Unit> {
    /**
     * This builds kind 5: the width and height states go to second and third, and the aspect state
     * goes to first.
     */
    constructor(
        aspectMode: MutableState<*>,
        widthState: MutableIntState,
        heightState: MutableIntState,
    ) : this(widthState, heightState, 5, aspectMode)

    /**
     * This builds kind 4: the selector goes to second, the completion callback to third, and the
     * color to first.
     */
    constructor(
        selectLambda: BeadSelectLambda,
        color: BrandColor,
        onDone: () -> Unit,
    ) : this(selectLambda, onDone, 4, color)

    override operator fun invoke() {
        when (kind) {
            // The brand held in first is applied before the completion callback in third runs.
            0 -> {
                val selectedBrand = (first as MutableState<BeadBrand>).value
                (second as SearchActions).invoke(selectedBrand)
                (third as () -> Unit)()
            }

            // If there is no callback, the pending event in the view model is cleared instead of
            // being delivered.
            1 -> {
                val callback = second as Callback2?
                if (callback != null) {
                    callback.invoke((third as ImportedEvent).payload)
                } else {
                    (first as AppViewModel).eventState.value = null
                }
            }

            // The error check runs in a new coroutine on the given scope, so invoke returns before
            // the check finishes.
            2 -> {
                val handled = first as MutableState<Boolean>
                val viewModel = third as AppViewModel
                (second as CoroutineScope).launch {
                    saveProjectErrorCheck(viewModel, handled)
                }
            }

            3 -> {
                val value = (third as DockTab).section
                val toolActionHandler = first as BeadCanvasEditorToolAction
                // Choosing the section that is already open switches back to BROWSE. Choosing
                // BROWSE while already in BROWSE applies BROWSE again.
                if (second as ChromeBarState == value && value != ChromeBarState.BROWSE) {
                    toolActionHandler.invoke(ChromeBarState.BROWSE)
                } else {
                    toolActionHandler.invoke(value)
                }
            }

            4 -> {
                (second as BeadSelectLambda).invoke(first as BrandColor)
                (third as () -> Unit)()
            }

            5 -> {
                val widthState = second as MutableIntState
                val heightState = third as MutableIntState
                val aspectMode = first as MutableState<AspectSelection>
                val currentAspect = aspectMode.value
                // Only a preset sets a new size. Any other selection keeps the current width and
                // height.
                if (currentAspect is PresetState) {
                    val ratio = currentAspect.preset.ratio
                    // Closest width/height pair with a height of at most 16 for the preset ratio
                    var bestDimensions = Pair(1, 1)
                    var minRatioDiff = Double.POSITIVE_INFINITY
                    // For a ratio of 1.5, height 1 gives width 2 with a difference of 0.5, and
                    // height 2 gives width 3 with a difference of 0. The strict comparison keeps
                    // that first exact match, so the result is 3 by 2 rather than 6 by 4.
                    for (testHeight in 1..16) {
                        // max keeps the width at least 1 when a small ratio would round to zero.
                        val testWidth = max(1, (testHeight * ratio).roundToInt())
                        val ratioDiff = abs(testWidth.toDouble() / testHeight - ratio)
                        if (ratioDiff < minRatioDiff) {
                            minRatioDiff = ratioDiff
                            bestDimensions = Pair(testWidth, testHeight)
                        }
                    }
                    widthState.intValue = bestDimensions.first
                    heightState.intValue = bestDimensions.second
                }
                // The mode becomes custom in every case, even when no preset was active.
                aspectMode.value = CustomSelection
            }

            6 -> (second as WebSyncManager).handleClientMessage(
                third as WebLanServer,
                first as String
            )

            else -> {
                // The !! throws if the address is null, before anything reaches the clipboard.
                val address = (third as State<String?>).value!!
                val context = second as Context
                val clipboardManager =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The flag in first is set to true only after the clip has been placed.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("网页同步链接", address))
                (first as MutableState<Boolean>).value = true
            }
        }
    }
}
