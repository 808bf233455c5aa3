package com.welnozo.keep.obfuscated

import android.graphics.Color
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.modules.SerializersModule

abstract class ColorIdUtils {

    abstract fun process(data: ByteArray, offset: Int, length: Int): Int

    companion object {
        @JvmField
        val RESUME_TOKEN = NamedSymbol("RESUME_TOKEN", 1)

        @JvmField
        val sentinel = Any()

        /**
         * Assigns each non-null cell a palette entry and rewrites the cell in place with its
         * 1-based entry number. It refills colorCountMap as number to cell count and returns the
         * entries, most used first.
         */
        @JvmStatic
        fun assignColorIds(
            cells: ArrayList<MutableList<PixelCell?>>,
            colorCountMap: LinkedHashMap<Int, Int>,
            beadLibrary: List<BrandColor>,
            colorCountLimit: Int?
        ): List<PaletteEntry> {
            val colorCounts = LinkedHashMap<String, Tally4>()

            for (row in cells) {
                for (cell in row) {
                    if (cell == null) continue
                    val argbColor = cell.color
                    val beadId = cell.beadId
                    // Cells with a bead id group by that id. The others group by RGB hex, so
                    // colors that differ only in alpha share one key.
                    val key = if (beadId != null && beadId.isNotEmpty()) "id:$beadId" else "hex:" + String.format(
                        "%02X%02X%02X",
                        Color.red(argbColor), Color.green(argbColor), Color.blue(argbColor)
                    )
                    // Only the first cell for a key resolves its bead; later cells with that key
                    // only raise the count.
                    val existing = colorCounts[key]
                    if (existing != null) {
                        existing.count++
                    } else {
                        val brandColor = if (beadId != null) {
                            // If the id is not in the library, the nearest library color is used
                            // instead.
                            beadLibrary.firstOrNull { it.id == beadId } ?: BeadMapper.nearest(argbColor, beadLibrary)
                        } else {
                            BeadMapper.nearest(argbColor, beadLibrary)
                        }
                        val tally = Tally4()
                        tally.colorId = brandColor.id
                        tally.name = brandColor.name
                        tally.color = brandColor.argb()
                        tally.count = 1
                        colorCounts[key] = tally
                    }
                }
            }

            // With no cells, the map is emptied and no entries are returned.
            if (colorCounts.isEmpty()) {
                colorCountMap.clear()
                return emptyList()
            }

            // The sort is stable, so colors with equal counts keep their first-seen order.
            var sorted = colorCounts.entries.sortedByDescending { it.value.count }
            var finalColorIds: LinkedHashMap<String, String> = LinkedHashMap()

            // A null or non-positive limit means no cap. Example: a limit of 2 with counts 50, 30
            // and 5 keeps the first two keys. The 5 cells are then remapped to whichever kept bead
            // is nearest.
            if (colorCountLimit != null && colorCountLimit > 0 && sorted.size > colorCountLimit) {
                val topEntries = sorted.take(colorCountLimit)
                val topColors = topEntries.mapNotNull { (_, tally) ->
                    beadLibrary.firstOrNull { it.id == tally.colorId }
                }
                // If no kept id is found in the library, the whole library becomes the match
                // target.
                val palette = topColors.ifEmpty { beadLibrary }
                val mergedEntries = sorted.drop(colorCountLimit)
                for ((key, tally) in mergedEntries) {
                    val matchedBead = BeadMapper.nearest(tally.color, palette)
                    finalColorIds[key] = "id:${matchedBead.id}"
                }
                sorted = topEntries
            }

            val beadCounts = LinkedHashMap<String, Int>()
            val resultList = ArrayList<PaletteEntry>()

            // The value stored here is the key's 0-based position in resultList, not a count.
            sorted.forEachIndexed { index, (key, tally) ->
                beadCounts[key] = index
                // Names come from the catalog for the first library entry's brand; with an empty
                // library, the stored name is used.
                val brand = beadLibrary.firstOrNull()?.brand
                resultList.add(
                    PaletteEntry(
                        color = RgbaColor.fromArgb(tally.color),
                        beadId = tally.colorId,
                        name = if (brand != null) BeadColorCatalog.getDisplayName(tally.colorId, brand) else tally.name
                    )
                )
            }

            val indexCounts = LinkedHashMap<Int, Int>()

            // This key must be built exactly as in the first pass, or cells will miss their entry.
            for (y in cells.indices) {
                for (x in cells[y].indices) {
                    val cell = cells[y][x] ?: continue
                    val argbColor = cell.color
                    val beadId = cell.beadId
                    var key = if (beadId != null && beadId.isNotEmpty()) "id:$beadId" else "hex:" + String.format(
                        "%02X%02X%02X",
                        Color.red(argbColor), Color.green(argbColor), Color.blue(argbColor)
                    )

                    val merged = finalColorIds[key]
                    if (merged != null) key = merged

                    // A remapped key may not be among the kept keys. In that case the nearest
                    // bead's id key is tried, and failing that index 0, the most used entry.
                    var index = beadCounts[key]
                    if (index == null) {
                        index = beadCounts["id:${BeadMapper.nearest(argbColor, beadLibrary).id}"] ?: 0
                    }

                    val entry = resultList[index]
                    // Cell numbers and colorCountMap keys are 1-based; resultList indices are
                    // 0-based.
                    val newIndex = index + 1
                    cells[y][x] = PixelCell(y, x, entry.color.toArgb(), newIndex, entry.beadId)
                    indexCounts[newIndex] = (indexCounts[newIndex] ?: 0) + 1
                }
            }

            // Clearing first ensures no numbers from an earlier call remain.
            colorCountMap.clear()
            colorCountMap.putAll(indexCounts)
            return resultList
        }

        /**
         * Zero or negative levels throw IllegalArgumentException.
         */
        @JvmStatic
        fun checkParallelism(parallelism: Int) {
            if (parallelism < 1) {
                val message = "Expected positive parallelism level, but got $parallelism"
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun isCancellableMode(mode: Int): Boolean {
            return mode == 1 || mode == 2
        }

        @JvmStatic
        fun <T> arrayIterator(array: Array<T>): ArrayIterator<T> {
            return ArrayIterator(array)
        }

        /**
         * Resumes delegate with the task's final state: a failure if that state holds an
         * exception, otherwise a success.
         */
        @JvmStatic
        fun resume(task: CancellableContinuationImpl<*>, delegate: Continuation<Any?>, undispatched: Boolean) {
            val state = CancellableContinuationImpl.stateUpdater.get(task)
            val exception = task.getExceptionalResult(state)
            val result: Result<Any?> = if (exception != null) {
                Result.failure(exception)
            } else {
                Result.success(task.getSuccessfulResult<Any?>(state))
            }
            // In undispatched mode the inner continuation runs on this thread, with its context's
            // thread elements installed around the call.
            if (undispatched) {
                val dispatched = delegate as DispatchedContinuation<Any?>
                val continuation = dispatched.continuation
                val context = continuation.context
                val oldValue = updateThreadContext(context, dispatched.countOrElement)
                // NO_THREAD_ELEMENTS means there was nothing to install, so no completion
                // bookkeeping is needed.
                val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
                    updateUndispatchedCompletion(continuation, context, oldValue)
                } else {
                    null
                }
                try {
                    continuation.resumeWith(result)
                } finally {
                    // The finally block runs even if resumeWith throws, so the thread state is
                    // restored on both paths.
                    if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                        restoreThreadContext(context, oldValue)
                    }
                }
            } else {
                delegate.resumeWith(result)
            }
        }

        /**
         * Returns a cached serializer for the type, or null when none is found.
         */
        @JvmStatic
        fun serializerForType(
            module: SerializersModule,
            type: KType,
            failOnMissingTypeArgSerializer: Boolean
        ): KSerializer<*>? {
            val rootClass = type.kclass()
            val isNullable = type.isMarkedNullable
            val arguments = type.arguments
            val typeArguments = ArrayList<KType>(arguments.size)
            val iterator = arguments.iterator()
            if (iterator.hasNext()) {
                // Type arguments cannot be resolved to serializers in this build
                if (iterator.next() == null) throw NullPointerException()
                throw ClassCastException()
            }
            // Nullable types use separate caches, so the returned serializer already accepts null.
            val cachedSerializer: KSerializer<*>? = if (typeArguments.isEmpty()) {
                if (!isNullable) serializerCache.get(rootClass) else nullableSerializerCache.get(rootClass)
            } else {
                val cached = if (!isNullable) {
                    parametrizedSerializerCache.get(rootClass, typeArguments)
                } else {
                    nullableParametrizedSerializerCache.get(rootClass, typeArguments)
                }
                cached.getOrNull()
            }
            if (cachedSerializer != null) return cachedSerializer
            val contextualSerializer: KSerializer<Any>? = if (typeArguments.isEmpty()) {
                null
            } else {
                val serializers = module.serializersForParameters(typeArguments, failOnMissingTypeArgSerializer)
                    ?: return null
                rootClass.parametrizedSerializerOrNull(serializers) { typeArguments[0].classifier }
            }
            return if (contextualSerializer != null) {
                if (isNullable) contextualSerializer.nullable else contextualSerializer
            } else {
                null
            }
        }

        /**
         * This always throws. Example: goldenMask 0b0111 with seen 0b0101 leaves bit 1, so only
         * element 1 is reported. Only the first 32 elements are checked.
         */
        @JvmStatic
        fun throwMissingFieldException(descriptor: SerialDescriptor, seen: Int, goldenMask: Int) {
            val missingFields = ArrayList<String>()
            // Bits required by the descriptor but not seen while decoding
            var missingFieldsBits = goldenMask and seen.inv()
            for (i in 0 until 32) {
                if ((missingFieldsBits and 1) != 0) {
                    missingFields.add(descriptor.getElementName(i))
                }
                // ushr rather than shr, so a set bit 31 does not sign-extend and mark every later
                // index as missing.
                missingFieldsBits = missingFieldsBits ushr 1
            }
            val serialName = descriptor.serialName
            val message = if (missingFields.size == 1) {
                "Field '" + missingFields[0] + "' is required for type with serial name '" + serialName +
                    "', but it was missing"
            } else {
                "Fields " + missingFields + " are required for type with serial name '" + serialName +
                    "', but they were missing"
            }
            throw MissingFieldException(missingFields, message, null)
        }

        @JvmStatic
        fun invokeWithContext(
            context: CoroutineContext,
            value: Any?,
            countOrElement: Any?,
            block: (Any?, Continuation<Any?>) -> Any?,
            continuation: Continuation<Any?>
        ): Any? {
            // The previous thread state is restored when block returns or throws; block sees
            // context through the wrapping frame.
            val oldValue = updateThreadContext(context, countOrElement)
            val result = try {
                val frame = ContextContinuation(context, continuation)
                block.invoke(value, frame)
            } finally {
                restoreThreadContext(context, oldValue)
            }
            return result
        }
    }
}
