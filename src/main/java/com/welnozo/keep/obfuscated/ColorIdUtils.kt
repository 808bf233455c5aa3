/*
 * Holds static helpers for coroutine and serialization internals, plus an abstract process method
 * for subclasses. resume reads a cancellable continuation's stored state and turns it into a
 * success or failure result. It then passes that result either through the delegate or straight to
 * the inner continuation, with the context's thread elements installed and then restored.
 * serializerForType checks caches keyed by class before building a serializer from the serializers
 * of its type arguments. throwMissingFieldException turns a bitmask of unseen required fields into
 * a named error, and invokeWithContext runs a block with thread elements set around it.
 */
package com.welnozo.keep.obfuscated

import java.util.ArrayList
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

        @JvmStatic
        fun checkParallelism(parallelism: Int) {
            // Zero and negative values are rejected, so a parallelism of 0 throws.
            if (parallelism < 1) {
                val message = "Expected positive parallelism level, but got $parallelism"
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun isCancellableMode(mode: Int): Boolean {
            // Only modes 1 and 2 count as cancellable; 0, 3 or any other value gives false.
            return mode == 1 || mode == 2
        }

        @JvmStatic
        fun <T> arrayIterator(array: Array<T>): ArrayIterator<T> {
            return ArrayIterator(array)
        }

        @JvmStatic
        fun resume(task: CancellableContinuationImpl<*>, delegate: Continuation<Any?>, undispatched: Boolean) {
            val state = CancellableContinuationImpl.stateUpdater.get(task)
            // A stored exception decides the outcome: failure if present, otherwise the successful
            // value is extracted from the same state snapshot.
            val exception = task.getExceptionalResult(state)
            val result: Result<Any?> = if (exception != null) {
                Result.failure(exception)
            } else {
                Result.success(task.getSuccessfulResult<Any?>(state))
            }
            // The undispatched path resumes the inner continuation on the current thread, so it
            // must install the context's thread elements itself.
            if (undispatched) {
                val dispatched = delegate as DispatchedContinuation<Any?>
                val continuation = dispatched.continuation
                val context = continuation.context
                val oldValue = updateThreadContext(context, dispatched.countOrElement)
                // NO_THREAD_ELEMENTS means nothing was installed, so no undispatched completion is
                // tracked.
                val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
                    updateUndispatchedCompletion(continuation, context, oldValue)
                } else {
                    null
                }
                try {
                    continuation.resumeWith(result)
                } finally {
                    // The old thread values are restored here only when no completion was recorded
                    // or clearThreadContext returns true.
                    if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                        restoreThreadContext(context, oldValue)
                    }
                }
            } else {
                delegate.resumeWith(result)
            }
        }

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
            while (iterator.hasNext()) {
                // Each type argument must name a concrete type; star projections have none
                val argumentType = iterator.next().type
                    ?: throw IllegalArgumentException("Star projections in type arguments are not allowed, but had $type")
                typeArguments.add(argumentType)
            }
            // Nullability picks the cache: List<Int>? goes to the nullable parametrized cache,
            // while plain String goes to the class-only cache.
            val cachedSerializer: KSerializer<*>? = if (typeArguments.isEmpty()) {
                if (!isNullable) serializerCache.get(rootClass) else nullableSerializerCache.get(rootClass)
            } else {
                val cached = if (!isNullable) {
                    parametrizedSerializerCache.get(rootClass, typeArguments)
                } else {
                    nullableParametrizedSerializerCache.get(rootClass, typeArguments)
                }
                // A failed cached lookup becomes null and falls through to building the
                // serializer.
                cached.getOrNull()
            }
            if (cachedSerializer != null) return cachedSerializer
            val contextualSerializer: KSerializer<Any>? = if (typeArguments.isEmpty()) {
                null
            } else {
                // If any type argument has no serializer, the whole lookup returns null; whether
                // that case throws instead depends on failOnMissingTypeArgSerializer.
                val serializers = module.serializersForParameters(typeArguments, failOnMissingTypeArgSerializer)
                    ?: return null
                rootClass.parametrizedSerializerOrNull(serializers) { typeArguments[0].classifier }
            }
            // A built serializer is wrapped with nullable for a nullable type, matching the cache
            // split above.
            return if (contextualSerializer != null) {
                if (isNullable) contextualSerializer.nullable else contextualSerializer
            } else {
                null
            }
        }

        @JvmStatic
        fun throwMissingFieldException(descriptor: SerialDescriptor, seen: Int, goldenMask: Int) {
            val missingFields = ArrayList<String>()
            // Bits required by the descriptor but not seen while decoding
            var missingFieldsBits = goldenMask and seen.inv()
            // The shift is unsigned so that a set sign bit does not refill the mask; only element
            // indices 0 to 31 are covered.
            for (i in 0 until 32) {
                if ((missingFieldsBits and 1) != 0) {
                    missingFields.add(descriptor.getElementName(i))
                }
                missingFieldsBits = missingFieldsBits ushr 1
            }
            val serialName = descriptor.serialName
            // Exactly one missing field gives the singular message; any other count uses the
            // plural form with the list printed.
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
            // The finally block restores the previous thread values even when the block throws.
            val oldValue = updateThreadContext(context, countOrElement)
            val result = try {
                // The block receives a ContextContinuation that wraps the caller's continuation
                // together with the context, not the raw continuation.
                val frame = ContextContinuation(context, continuation)
                block.invoke(value, frame)
            } finally {
                restoreThreadContext(context, oldValue)
            }
            return result
        }
    }
}
