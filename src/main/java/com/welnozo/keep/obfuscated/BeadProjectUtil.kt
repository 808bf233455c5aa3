/*
 * Groups helpers for a serialization layer, a byte-escaping routine, lazy-value factories, a
 * content-loader builder and Compose effects that drive paginated "load more" behaviour.
 * Serializer lookup first asks BrandColorCache and then the static SerializerMappings table, and
 * createSerializer builds collection, map, pair, triple and array serializers from already
 * resolved element serializers. The Compose functions share an AutoTriggerState, created with
 * rememberPlazaPaginationLoadMoreState, which the effects and the footer modifier receive as a
 * parameter. Scroll-based effects restart their watchers whenever their LaunchedEffect keys
 * change, so every input they react to must appear in those keys.
 */
package com.welnozo.keep.obfuscated

import android.content.Context
import android.graphics.Bitmap
import android.util.Base64
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID
import kotlin.math.max

object BeadProjectUtil {

    val none = CompletionState("NONE", 1)
    val pending = CompletionState("PENDING", 1)
    val noDecision = CompletionState("NO_DECISION", 1)

    /**
     * Cache lookup wins over the static mapping table; null only when neither source has an entry
     * for the class.
     */
    fun findSerializerOrNull(labeled: Labeled): StateChannel? {
        return BrandColorCache.find(labeled) ?: (SerializerMappings.map as Map<Labeled, StateChannel>)[labeled]
    }

    /**
     * Resolves one serializer per type argument, in order, so index i of the result matches
     * typeArguments[i]. When not nullable, the first unresolved argument makes the whole call
     * return null; when nullable, an unresolved argument goes to serializerNotRegistered for its
     * class instead.
     */
    fun typeArgumentSerializers(
        descriptor: DescriptorHolder, typeArguments: List<FunctionCall>, isMarkedNullable: Boolean
    ): ArrayList<StateChannel>? {
        val serializers = ArrayList<StateChannel>(typeArguments.size)
        if (!isMarkedNullable) {
            for (t in typeArguments) {
                serializers.add(ColorIdUtils.serializerForType(descriptor, t, false) ?: return null)
            }
        } else {
            for (t in typeArguments) {
                serializers.add(
                    ColorIdUtils.serializerForType(descriptor, t, true)
                        ?: CoroutineHelper.serializerNotRegistered(CoroutineHelper.classOf(t))
                )
            }
        }
        return serializers
    }

    /**
     * The integer passed to each serializer selects a variant per collection kind, e.g. HashSet
     * gives 1 while Set and LinkedHashSet give 2. The list must hold enough element serializers
     * for the chosen kind: one for collections and arrays, two for maps and pairs, three for
     * TripleValue. Any class not matched falls through to BrandColorCache.construct with the same
     * list.
     */
    fun createSerializer(
        labeled: Labeled,
        list: ArrayList<StateChannel>,
        elementClassProvider: () -> Any?
    ): StateChannel? {
        val serializer: StateChannel? = when {
            labeled == ClassRefs.kotlinClass(Collection::class.java) ||
                labeled == ClassRefs.kotlinClass(List::class.java) ||
                labeled == ClassRefs.kotlinClass(ArrayList::class.java) -> ElementsSerializer(list[0], 0)

            labeled == ClassRefs.kotlinClass(HashSet::class.java) -> ElementsSerializer(list[0], 1)
            labeled == ClassRefs.kotlinClass(Set::class.java) ||
                labeled == ClassRefs.kotlinClass(LinkedHashSet::class.java) -> ElementsSerializer(list[0], 2)

            labeled == ClassRefs.kotlinClass(HashMap::class.java) -> EntriesMapSerializer(list[0], list[1], 0)
            labeled == ClassRefs.kotlinClass(Map::class.java) ||
                labeled == ClassRefs.kotlinClass(LinkedHashMap::class.java) -> EntriesMapSerializer(list[0], list[1], 1)

            labeled == ClassRefs.kotlinClass(Map.Entry::class.java) -> KeyValueSerializer(list[0], list[1], 0)
            labeled == ClassRefs.kotlinClass(GradientPair::class.java) -> KeyValueSerializer(list[0], list[1], 1)
            labeled == ClassRefs.kotlinClass(TripleValue::class.java) -> TripleValueSerializer(list[0], list[1], list[2])
            // Arrays are the only case that calls elementClassProvider, whose result is cast to
            // Labeled for the element type.
            RuntimeSupport.javaClassOf(labeled).isArray ->
                ElementArraySerializer(elementClassProvider() as Labeled, list[0])
            else -> null
        }
        return serializer ?: BrandColorCache.construct(labeled, *list.toTypedArray())
    }

    /**
     * Returns the serializer for the given class; fails when none is registered.
     */
    fun findSerializer(labeled: Labeled): StateChannel {
        return findSerializerOrNull(labeled) ?: CoroutineHelper.serializerNotRegistered(labeled)
    }

    /**
     * Escapes bytes for text output; non-printable bytes become three-digit octal escapes.
     */
    fun escapeBytes(bytes: ByteSequence): String {
        // Capacity is only a starting size; escape sequences make the output longer and the
        // builder grows as needed.
        val builder = StringBuilder(bytes.size())
        for (i in 0 until bytes.size()) {
            // Byte.toInt sign-extends, so bytes 128..255 arrive here as negative ints and are
            // caught by the b < 32 test below.
            var b = bytes.byteAt(i).toInt()
            val escaped = when (b) {
                34 -> "\\\""
                39 -> "\\'"
                92 -> "\\\\"
                7 -> "\\a"
                8 -> "\\b"
                9 -> "\\t"
                10 -> "\\n"
                11 -> "\\v"
                12 -> "\\f"
                13 -> "\\r"
                else -> {
                    // Octal digits come from bits 7-6, 5-3 and 2-0. Byte 200 (int -56, low bits
                    // 11001000) yields '3', '1', '0', giving \310; byte 1 yields \001.
                    if (b < 32 || b > 126) {
                        builder.append('\\')
                        builder.append(((b ushr 6 and 3) + 48).toChar())
                        builder.append(((b ushr 3 and 7) + 48).toChar())
                        b = (b and 7) + 48
                    }
                    builder.append(b.toChar())
                    // Skips the shared append below, since this branch has already written its
                    // characters.
                    continue
                }
            }
            builder.append(escaped)
        }
        return builder.toString()
    }

    fun boxed(value: Any?): BoxedValue {
        // A null value is replaced with RuntimeSupport.nullMarker before boxing.
        return BoxedValue(value ?: RuntimeSupport.nullMarker)
    }

    fun buildContentLoader(context: Context): ContentLoader {
        val builder = ContentLoaderBuilder(context)
        // Both lazies wrap the same builder and differ only by the index 0 or 1 given to
        // LoaderBuilderInitializer; nothing runs until each value is first read.
        val builderValue = synchronizedLazy(LoaderBuilderInitializer(builder, 0))
        val secondBuilderValue = synchronizedLazy(LoaderBuilderInitializer(builder, 1))
        val sharedValue = synchronizedLazy(SharedLambdas.defaultLoaderInitializer)
        val empty = EmptyComponents.instance
        // All five component slots start from the same EmptyComponents instance.
        val components = ComponentSet(empty, empty, empty, empty, empty)
        return ContentLoader(
            builder.context,
            builder.defaults,
            builderValue,
            secondBuilderValue,
            sharedValue,
            components,
            builder.options
        )
    }

    /**
     * Picks the lazy implementation by the ordinal of [mode].
     */
    fun createLazy(mode: LazyMode, initializer: () -> Any?): LazyValue {
        // Branches follow the declaration order of LazyMode, so reordering its constants changes
        // which implementation each mode gets. Any ordinal beyond 2 throws UnexpectedBranchError.
        return when (mode.ordinal) {
            0 -> LockedLazy(initializer)
            1 -> PublishedLazy().apply {
                this.initializer = initializer
                // Starting from Values.uninitialized marks the value as not yet computed, so the
                // first read runs initializer.
                currentValue = Values.uninitialized
            }
            2 -> UnlockedLazy().apply {
                this.initializer = initializer
                currentValue = Values.uninitialized
            }
            else -> throw UnexpectedBranchError(0)
        }
    }

    fun synchronizedLazy(initializer: () -> Any?): LockedLazy {
        return LockedLazy(initializer)
    }

    @Composable
    fun PlazaPaginationScrollAnchorEffect(
        scrollState: ScrollState,
        canLoadMore: Boolean,
        revision: Int,
        anchorGap: Dp = 150.dp
    ) {
        val density = LocalDensity.current
        // Survives recomposition and is shared by both effects below, so the tracker and the
        // restorer see one flag.
        val anchorPending = remember { mutableStateOf(false) }

        // Restarts only when canLoadMore flips; a new revision does not cancel the running
        // tracker.
        LaunchedEffect(canLoadMore) {
            trackScrollAnchor(canLoadMore, density, scrollState, anchorGap, anchorPending)
        }
        // Re-runs after each new revision and whenever the pending flag changes, so a flag set by
        // the tracker triggers a restore pass.
        LaunchedEffect(revision, canLoadMore, anchorPending.value) {
            restoreScrollAnchor(revision, anchorPending, scrollState)
        }
    }

    @Composable
    fun PlazaScrollTriggeredLoadMoreEffect(
        scrollState: ScrollState,
        canLoadMore: Boolean,
        isLoading: Boolean,
        endReached: Boolean,
        revision: Int,
        state: AutoTriggerState,
        retryLoadMore: () -> Unit,
        triggerGap: Dp = 180.dp
    ) {
        val density = LocalDensity.current

        // Any change in these keys cancels the running watcher and starts a new one with fresh
        // values.
        LaunchedEffect(
            scrollState, canLoadMore, triggerGap, isLoading, endReached
        ) {
            watchScrollForLoadMore(canLoadMore, scrollState, density, state, isLoading, endReached, retryLoadMore, triggerGap)
        }

    }

}

/**
 * The receiver is Modifier.Companion, so the returned Modifier starts a new chain rather than
 * extending one the caller built.
 */
@Composable
fun Modifier.Companion.plazaPaginationFooterViewport(
    state: AutoTriggerState,
    isEnabled: Boolean,
    footerHeight: Dp,
    topInset: Dp,
    isLoading: Boolean,
    canLoadMore: Boolean,
    retryLoadMore: () -> Unit
): Modifier {
    val density = LocalDensity.current
    // Example: screenHeightDp 800 at density 2 gives 1600 px; a 24 dp topInset gives 48 px,
    // leaving 1552 px as screenHeight.
    val viewportBottom = with(density) { LocalConfiguration.current.screenHeightDp.dp.toPx() }
    val footerHeightPx = with(density) { footerHeight.toPx() }
    val topInsetPx = with(density) { topInset.toPx() }
    val screenHeight = viewportBottom - topInsetPx

    // Runs after every layout pass that places the footer, passing its coordinates together with
    // the pixel sizes computed above.
    return this@plazaPaginationFooterViewport.onGloballyPositioned {
        handleFooterPosition(it, state, isEnabled, footerHeightPx, screenHeight, isLoading, canLoadMore, retryLoadMore)
    }
}

@Composable
fun PlazaPaginationLoadMoreEffect(
    state: AutoTriggerState,
    triggerKey: String,
    canLoadMore: Boolean,
    observeExisting: Boolean
) {
    // A new triggerKey clears the shared state before any bump for that key can happen.
    LaunchedEffect(triggerKey) {
        state.reset()
    }
    // Keyed by triggerKey, so the flag starts again at false for each new key.
    val appeared = remember(triggerKey) { mutableStateOf(false) }
    // When more can be loaded, a bump happens right away unless observeExisting is set, in which
    // case it needs appeared to be true; losing canLoadMore clears appeared.
    LaunchedEffect(canLoadMore, observeExisting) {
        if (!canLoadMore) {
            appeared.value = false
        } else if (!observeExisting || appeared.value) {
            state.bump()
        }
    }
}

@Composable
fun rememberPlazaPaginationLoadMoreState(): AutoTriggerState {
    // The same state object is returned on every recomposition at this call site, keeping trigger
    // state between frames.
    return remember { AutoTriggerState() }
}

@Composable
fun PlazaLazyStaggeredScrollTriggeredLoadMoreEffect(
    listState: LazyStaggeredGridState,
    loadedItems: Boolean,
    loading: Boolean,
    endReached: Boolean,
    revision: Int,
    state: AutoTriggerState,
    loadMoreHandler: ReceiverInvoker,
    triggerOffsetPx: Int
) {
    // The watcher starts only once items have loaded; a false value cancels any running watcher
    // when the keys change.
    LaunchedEffect(listState, loadedItems, triggerOffsetPx, loading, endReached) {
        if (loadedItems) watchStaggeredLoadMore(listState, loadMoreHandler, state, loading, endReached, triggerOffsetPx)
    }
}
