/*
 * Declares an abstract UTF-8 codec contract over byte-array ranges, plus static companion helpers,
 * none of which read the settings fields. The JSON factory copies default options into a builder,
 * lets the caller adjust them, checks them and wraps the result in an EventDispatcher. Other
 * helpers turn completed-exceptionally values into Failure objects and rethrow them, drain a
 * channel into a flow collector, compare values and make read-only copies.
 */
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
        /**
         * Mutable, nullable and exposed as a plain static field, so any caller can replace or
         * clear it without synchronization.
         */
        @JvmField
        var settings: StatsCalculator? = null

        @JvmField
        val defaultSettings: StatsCalculator = StatsCalculator()

        /**
         * Starts from the options Json.Default's configuration holds, so an empty builder action
         * yields the same option values as the default. The JsonConfiguration receives
         * builder.serializersModule while the EventDispatcher receives builder.module; both start
         * from Json.Default's module, so changing only one inside the action makes them differ.
         */
        @JvmStatic
        fun ComponentFactory(builderAction: Callback2): EventDispatcher {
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
            builderAction.invoke(builder)
            // The checks use the options of the builder as they are after the builder action ran
            if (builder.useArrayPolymorphism) {
                if (builder.classDiscriminator != "type") {
                    throw IllegalArgumentException("Class discriminator should not be specified when array polymorphism is specified")
                }
                if (builder.classDiscriminatorMode != ClassDiscriminatorMode.POLYMORPHIC) {
                    throw IllegalArgumentException("useArrayPolymorphism option can only be used if classDiscriminatorMode in a default POLYMORPHIC state.")
                }
            }
            // Four spaces counts as the unset indent: without pretty printing any other indent
            // fails the require, and with it a custom indent may hold only space, tab, CR and LF,
            // so "\t" passes while "--" fails on its first character.
            if (!builder.prettyPrint) {
                require(builder.prettyPrintIndent == "    ") {
                    "Indent should not be specified when default printing mode is used"
                }
            } else if (builder.prettyPrintIndent != "    ") {
                for (char in builder.prettyPrintIndent) {
                    require(char == ' ' || char == '\t' || char == '\r' || char == '\n') {
                        "Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had ${builder.prettyPrintIndent}"
                    }
                }
            }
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

        @JvmStatic
        fun wrapFailure(exception: Throwable): Failure {
            return Failure(exception)
        }

        /** Emits every element of [channel] to [collector]; with [consume] the channel is cancelled afterwards. */
        @JvmStatic
        suspend fun <T> emitAllFrom(collector: FlowCollector<T>, channel: ReceiveChannel<T>, consume: Boolean) {
            // A FailedCollector's stored error is thrown before the channel is touched, so the
            // channel is not cancelled here even when consume is true.
            if (collector is FailedCollector) throw collector.error
            var failure: Throwable? = null
            try {
                // hasNext suspends until an element arrives or the channel closes; a normal close
                // ends the loop without error.
                val iterator = channel.iterator()
                while (iterator.hasNext()) {
                    collector.emit(iterator.next())
                }
            } catch (e: Throwable) {
                // Recording the error lets the finally block pick the cancel cause before the same
                // error propagates.
                failure = e
                throw e
            } finally {
                // On normal completion the cause is null; a CancellationException is reused as is,
                // and any other error, such as an IOException from emit, is wrapped in a new
                // CancellationException whose cause it becomes, while the original still
                // propagates.
                if (consume) {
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
            // Identity is checked first, so two nulls are equal and a null against a non-null is
            // not; otherwise the result is first's own equals.
            if (first === second) return true
            if (first == null) return false
            return first.equals(second)
        }

        @JvmStatic
        fun Any?.unwrap(): Any? {
            // Converts a CompletedExceptionally into a Failure holding its cause and returns
            // anything else unchanged; throwIfFailure reverses this by rethrowing that stored
            // exception.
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
            // Size 0 gives the shared empty list and size 1 a singleton of the element; larger
            // lists are copied before wrapping, so appending c to [a, b] afterwards leaves the
            // result [a, b].
            return when (list.size) {
                0 -> emptyList()
                1 -> Collections.singletonList(list.first())
                else -> Collections.unmodifiableList(ArrayList(list))
            }
        }

        @JvmStatic
        fun <K, V> toReadOnlyMap(map: Map<K, V>): Map<K, V> {
            // Same size cases as toReadOnlyList; the LinkedHashMap copy keeps the input's
            // iteration order and detaches the result from later changes to the argument.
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
