/*
 * Converts each value coming from one flow and passes it to another collector, with the integer
 * mode deciding the conversion. Each incoming value is cast to the type its mode expects, so a
 * value of the wrong type throws ClassCastException. Modes 0 and 1 turn a layout size or
 * constraints into a width and height pair and drop values that have no usable area. Mode 2 reads
 * a boolean preference, mode 3 drops nulls, and modes 4 and 5 rebuild a preview state as two
 * different UI states. Every other mode forwards one preference key's value, which may be null.
 */
package com.welnozo.keep.obfuscated

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Constraints
import androidx.datastore.preferences.core.Preferences

/**
 * Maps each value received according to [mode] and passes the result on to [upstream].
 */
class FlowMapper(
    upstream: ValueCollector<Any?>,
    val mode: Int,
) : ValueCollector<Any?> {

    /**
     * Receives every converted value; it is assigned in the init block, so it is set before any
     * emit call.
     */
    val upstream: ValueCollector<Any?>

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val size = value as Size
                // An unspecified size maps to the shared default instead of being measured.
                val resolved = if (size == Size.Unspecified) {
                    CoilDefaults.unspecified
                } else if (size.width >= 0.5f && size.height >= 0.5f) {
                    val width = size.width
                    // Non-finite sides have no pixel size
                    val widthDimension = if (!width.isInfinite() && !width.isNaN()) {
                        PixelSize(RoundingUtils.roundToInt(size.width))
                    } else {
                        Dimensions.Unbounded
                    }
                    val height = size.height
                    val heightDimension = if (!height.isInfinite() && !height.isNaN()) {
                        PixelSize(RoundingUtils.roundToInt(size.height))
                    } else {
                        Dimensions.Unbounded
                    }
                    CoilDefaults(widthDimension, heightDimension)
                } else null
                if (resolved != null) upstream.emit(resolved)
            }
            1 -> {
                val constraints = value as Constraints
                // isZero holds when either max dimension is 0, so nothing is emitted; otherwise
                // bounded max 300 wide with unbounded height gives PixelSize(300) and Unbounded.
                val resolved = if (constraints.isZero) null
                else CoilDefaults(
                    if (constraints.hasBoundedWidth) PixelSize(constraints.maxWidth) else Dimensions.Unbounded,
                    if (constraints.hasBoundedHeight) PixelSize(constraints.maxHeight) else Dimensions.Unbounded,
                )
                if (resolved != null) upstream.emit(resolved)
            }
            2 -> {
                // A missing key reads as false, so this mode always emits a boolean.
                val rawValue = (value as Preferences)[EditorPrefs.hasSeenWebSyncTipKey] ?: false
                upstream.emit(rawValue)
            }
            3 -> {
                if (value != null) upstream.emit(value)
            }
            4 -> {
                val state = value as PreviewState
                val items = state.slotPreviews
                val error = state.errorMessage
                val loading = state.isLoading
                val complete = state.didFinishLoad
                upstream.emit(
                    FeaturedSectionUiState(
                        slotPreviews = items,
                        didFinishLoad = complete,
                        errorMessage = error,
                        isLoading = loading,
                    ),
                )
            }
            5 -> {
                val state = value as PreviewState
                val source = state.waterfallItems
                // Initial loading holds only while no items exist yet; a load over a non-empty
                // list leaves it false.
                val initialLoading = state.isLoading && source.isEmpty()
                val complete = state.didFinishLoad
                upstream.emit(
                    ListState(
                        items = source,
                        isInitialLoading = initialLoading,
                        didFinishLoad = complete,
                    ),
                )
            }
            6 -> {
                // Emits null when the key is unset; modes 7 and the default behave the same for
                // their keys.
                val text = (value as Preferences)[MaterialSearchHistory.lastQueryKey]
                upstream.emit(text)
            }
            7 -> {
                val text = (value as Preferences)[MaterialSearchHistory.recentQueriesKey]
                upstream.emit(text)
            }
            else -> {
                val text = (value as Preferences)[OssFilterPreferences.OSS_FILTER_KEY]
                upstream.emit(text)
            }
        }
    }

    init {
        this.upstream = upstream
    }
}
