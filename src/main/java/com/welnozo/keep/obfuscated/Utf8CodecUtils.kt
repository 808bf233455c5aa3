package com.welnozo.keep.obfuscated

import java.util.Collections
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector

public abstract class Utf8CodecUtils: Utf8Codec {
    abstract fun utf8Length(ptr: ByteArray, startIndex: Int, endIndex: Int): Int

    abstract fun encodeUtf8Into(
        string: String,
        byteArray: ByteArray,
        bufIndex: Int,
        allocated: Int
    ): Int

    @Throws(InvalidUtf8Exception::class)
    abstract fun decodeUtf8(
        ptr: ByteArray,
        startIndex: Int,
        endIndex: Int
    ): String

    companion object {
        @JvmField
        var settings: StatsCalculator? = null

        @JvmField
        val defaultSettings: StatsCalculator = StatsCalculator()

        @JvmStatic
        fun ComponentFactory(builderAction: Callback2): EventDispatcher {
            // The builder starts with every option of Json.Default, so the action only has to set
            // the options that differ.
            val configurationBuilder = Json.Default
            val defaultConfig = configurationBuilder.configuration
            val builder = JsonBuilder().apply {
                encodeDefaults = defaultConfig.encodeDefaults
                ignoreUnknownKeys = defaultConfig.ignoreUnknownKeys
                isLenient = defaultConfig.isLenient
                allowStructuredMapKeys = defaultConfig.allowStructuredMapKeys
                explicitNulls = defaultConfig.explicitNulls
                prettyPrint = defaultConfig.prettyPrint
                prettyPrintIndent = defaultConfig.prettyPrintIndent
                coerceInputValues = defaultConfig.coerceInputValues
                useArrayPolymorphism = defaultConfig.useArrayPolymorphism
                classDiscriminator = defaultConfig.classDiscriminator
                classDiscriminatorMode = defaultConfig.classDiscriminatorMode
                allowSpecialFloatingPointValues = defaultConfig.allowSpecialFloatingPointValues
                useAlternativeNames = defaultConfig.useAlternativeNames
                serializersModule = defaultConfig.serializersModule
                decodeEnumsCaseInsensitive = defaultConfig.decodeEnumsCaseInsensitive
                allowTrailingComma = defaultConfig.allowTrailingComma
                module = configurationBuilder.serializersModule
            }
            // The action may overwrite any copied option. The returned configuration is read from
            // the builder after it runs.
            builderAction.invoke(builder)
            // The checks use the options of the source configuration as they were before the builder action ran
            if (defaultConfig.useArrayPolymorphism) {
                if (defaultConfig.classDiscriminator != "type") {
                    throw IllegalArgumentException("Class discriminator should not be specified when array polymorphism is specified")
                }
                if (defaultConfig.classDiscriminatorMode != ClassDiscriminatorMode.POLYMORPHIC) {
                    throw IllegalArgumentException("useArrayPolymorphism option can only be used if classDiscriminatorMode in a default POLYMORPHIC state.")
                }
            }
            // A changed indent is rejected unless prettyPrint is on. With prettyPrint on, each
            // indent character must be a space, tab, CR or LF, so "\t" passes and "--" throws
            // IllegalArgumentException.
            if (!defaultConfig.prettyPrint) {
                require(defaultConfig.prettyPrintIndent == "    ") {
                    "Indent should not be specified when default printing mode is used"
                }
            } else if (defaultConfig.prettyPrintIndent != "    ") {
                for (char in defaultConfig.prettyPrintIndent) {
                    require(char == ' ' || char == '\t' || char == '\r' || char == '\n') {
                        "Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had ${defaultConfig.prettyPrintIndent}"
                    }
                }
            }
            // The serializers module passed separately is the one from Json.Default. It is kept in
            // module, apart from serializersModule.
            return EventDispatcher(
                JsonConfiguration(
                    encodeDefaults = builder.encodeDefaults,
                    isLenient = builder.isLenient,
                    allowStructuredMapKeys = builder.allowStructuredMapKeys,
                    explicitNulls = builder.explicitNulls,
                    prettyPrint = builder.prettyPrint,
                    ignoreUnknownKeys = builder.ignoreUnknownKeys,
                    prettyPrintIndent = builder.prettyPrintIndent,
                    coerceInputValues = builder.coerceInputValues,
                    useArrayPolymorphism = builder.useArrayPolymorphism,
                    classDiscriminator = builder.classDiscriminator,
                    allowSpecialFloatingPointValues = builder.allowSpecialFloatingPointValues,
                    useAlternativeNames = builder.useAlternativeNames,
                    serializersModule = builder.serializersModule,
                    decodeEnumsCaseInsensitive = builder.decodeEnumsCaseInsensitive,
                    allowTrailingComma = builder.allowTrailingComma,
                    classDiscriminatorMode = builder.classDiscriminatorMode,
                ),
                builder.module
            )
        }

        /** Difference between the largest and the smallest channel of an RGB color. */
        @JvmStatic
        fun chroma(color: Triple<Int, Int, Int>): Int {
            // Example: (200, 150, 100) gives 200 - 100 = 100. Any color with three equal channels
            // gives 0.
            return Math.max(color.first, Math.max(color.second, color.third)) -
                Math.min(color.first, Math.min(color.second, color.third))
        }

        /**
         * Groups similar colors and returns, for every color key, the key of the group it was merged into
         * (its own key when it starts a new group).
         */
        @JvmStatic
        fun mergeSimilarColors(
            colors: LinkedHashMap<String, Triple<Int, Int, Int>>,
            counts: LinkedHashMap<String, Int>,
            maxDistance: Double
        ): LinkedHashMap<String, String> {
            val mapping = LinkedHashMap<String, String>()
            // A color missing from counts gets weight 0, so it sorts last and is the least likely
            // to represent a group.
            val entries = ArrayList<Triple<String, Triple<Int, Int, Int>, Int>>(colors.size)
            for ((key, color) in colors) {
                entries.add(Triple(key, color, counts[key] ?: 0))
            }
            // most frequent colors first, so they become the group representatives
            val sorted = entries.sortedByDescending { it.third }
            // Each group keeps its first member's key and color. Only its count grows as other
            // colors merge into it.
            val groups = ArrayList<Triple<String, Triple<Int, Int, Int>, Int>>()
            for (entry in sorted) {
                var nearest: Triple<String, Triple<Int, Int, Int>, Int>? = null
                var nearestDistance = Double.MAX_VALUE
                // Only the single nearest group is tested. If that group rejects the color, the
                // color starts a new group even when a farther group would accept it.
                for (group in groups) {
                    val distance = distanceSquared(entry.second, group.second)
                    if (distance < nearestDistance) {
                        nearest = group
                        nearestDistance = distance
                    }
                }
                if (nearest != null) {
                    val color = entry.second
                    val groupColor = nearest.second
                    val distance = distanceSquared(color, groupColor)
                    val family = colorFamily(color)
                    val groupFamily = colorFamily(groupColor)
                    // Thresholds apply to squared distances. (255,0,0) against (250,10,0) gives 25
                    // + 100 = 125, which is within "warm" 480 but not within "gray" 40.
                    val merge = if (family != groupFamily) {
                        // warm and other colors still merge when both are saturated and close enough
                        ((family == "warm" && groupFamily == "other") || (family == "other" && groupFamily == "warm")) &&
                            distance <= 360.0 && chroma(color) >= 24 && chroma(groupColor) >= 24
                    } else {
                        val thresholds = mapOf(
                            "light" to 45.0,
                            "gray" to 40.0,
                            "warm" to 480.0,
                            "brown" to 320.0,
                            "black" to 60.0,
                            "other" to 200.0
                        )
                        // maxDistance caps every family threshold. A family absent from the map
                        // falls back to maxDistance alone.
                        distance <= Math.min(thresholds[family] ?: maxDistance, maxDistance)
                    }
                    if (merge) {
                        val groupKey = nearest.first
                        mapping[entry.first] = groupKey
                        val index = groups.indexOfFirst { it.first == groupKey }
                        if (index >= 0) {
                            // Only the count is summed. The group color stays that of its
                            // representative, so later distances are measured from that color.
                            groups[index] = Triple(groupKey, groupColor, entry.third + nearest.third)
                        }
                        continue
                    }
                }
                groups.add(Triple(entry.first, entry.second, entry.third))
                mapping[entry.first] = entry.first
            }
            return mapping
        }

        @JvmStatic
        fun colorFamily(color: Triple<Int, Int, Int>): String {
            // Order matters. A dark, low-chroma color becomes "black" before the gray test runs,
            // and "warm" is tested before the looser "brown" test.
            if (luminance(color) <= 48.0 && chroma(color) <= 28) {
                return "black"
            }
            if (luminance(color) >= 228.0 && chroma(color) <= 22) {
                return "light"
            }
            if (chroma(color) <= 18) {
                return "gray"
            }
            val (red, green, blue) = color
            // Example: (200,150,100) has luminance 159.25 and chroma 100, so it reaches this test.
            // It is "warm" because 200 - 100 = 100 >= 25.
            if (red >= 130 && green >= 90 && blue <= 220 && red - blue >= 25) {
                return "warm"
            }
            if (red >= 80 && green >= 50 && blue <= 130 && red > blue &&
                green >= (blue.toDouble() * 0.75).toInt()
            ) {
                return "brown"
            }
            return "other"
        }

        @JvmStatic
        fun wrapFailure(exception: Throwable): Failure {
            return Failure(exception)
        }

        @JvmStatic
        fun distanceSquared(first: Triple<Int, Int, Int>, second: Triple<Int, Int, Int>): Double {
            val red = (first.first - second.first).toDouble()
            val green = (first.second - second.second).toDouble()
            val blue = (first.third - second.third).toDouble()
            // No square root is taken. Callers compare the result against squared thresholds.
            return blue * blue + (green * green + red * red)
        }

        /** Emits every element of [channel] to [collector]; with [consume] the channel is cancelled afterwards. */
        @JvmStatic
        suspend fun <T> emitAllFrom(collector: FlowCollector<T>, channel: ReceiveChannel<T>, consume: Boolean) {
            // A FailedCollector throws before the channel is read. The channel is then not
            // cancelled, even when consume is true.
            if (collector is FailedCollector) throw collector.error
            var failure: Throwable? = null
            try {
                val iterator = channel.iterator()
                while (iterator.hasNext()) {
                    collector.emit(iterator.next())
                }
            } catch (e: Throwable) {
                failure = e
                // The original exception is rethrown unchanged. failure only supplies the
                // cancellation cause below.
                throw e
            } finally {
                if (consume) {
                    // Normal completion cancels with a null cause. A failure that is not a
                    // cancellation is wrapped, so cancel always receives a CancellationException
                    // that carries it.
                    val cause = failure?.let {
                        it as? CancellationException
                            ?: CancellationException("Channel was consumed, consumer had failed").apply { initCause(it) }
                    }
                    channel.cancel(cause)
                }
            }
        }

        @JvmStatic
        fun areEqual(first: Any?, second: Any?): Boolean {
            // Identity covers the case where both are null. After that, a null first cannot equal
            // second.
            if (first === second) return true
            if (first == null) return false
            return first.equals(second)
        }

        /** Relative luminance of an RGB color. */
        @JvmStatic
        fun luminance(color: Triple<Int, Int, Int>): Double {
            val red = color.first.toDouble() * 0.299
            val redGreen = color.second.toDouble() * 0.587 + red
            return color.third.toDouble() * 0.114 + redGreen
        }

        @JvmStatic
        fun Any?.unwrap(): Any? {
            // Wrapping the cause in a Failure lets throwIfFailure rethrow it later.
            return if (this is CompletedExceptionally) wrapFailure(cause) else this
        }

        @JvmStatic
        fun throwIfFailure(result: Any?) {
            if (result is Failure) throw result.exception
        }

        @JvmStatic
        fun zeroPair(): Pair<Int, Int> {
            return Pair(0, 0)
        }

        @JvmStatic
        fun <T> toReadOnlyList(list: ArrayList<T>): List<T> {
            // For more than one element the list is copied, so later changes to the argument don't
            // show through. The 0 and 1 cases keep no reference to it either.
            return when (list.size) {
                0 -> emptyList()
                1 -> Collections.singletonList(list.first())
                else -> Collections.unmodifiableList(ArrayList(list))
            }
        }

        @JvmStatic
        fun <K, V> toReadOnlyMap(map: Map<K, V>): Map<K, V> {
            return when (map.size) {
                0 -> emptyMap()
                1 -> {
                    val entry = map.entries.first()
                    Collections.singletonMap(entry.key, entry.value)
                }
                else -> Collections.unmodifiableMap(LinkedHashMap(map))
            }
        }
    }
}
