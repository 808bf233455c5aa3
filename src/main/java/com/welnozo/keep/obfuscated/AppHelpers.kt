/*
 * Holds a base class whose integer kind switches toString and hashCode to a class-name form, plus
 * a companion of shared helpers. The companion caches device-feature lookups in nullable static
 * fields and lazily builds one process-wide image loader for Compose. It also validates and fuses
 * shared-flow settings, indexes ring buffers and exposes empty-array constants. It finds a
 * KSerializer2 for a class by trying reflective routes in a fixed order and stopping at the first
 * that yields one. Subclasses supply handleError.
 */
package com.welnozo.keep.obfuscated

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.TypedValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.coroutines.withContext
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

abstract class AppHelpers(val kind: Int) {

    /**
     * With kind 9 two instances of the same class print alike; this needs a named class, since
     * simpleName is null for anonymous ones and the !! would throw.
     */
    override fun toString(): String =
        when (kind) {
            9 -> this::class.simpleName!!
            else -> super.toString()
        }

    /**
     * Kind 9 derives the hash from the class-name string, so it agrees with toString; other kinds
     * keep the identity-based hash.
     */
    override fun hashCode(): Int =
        when (kind) {
            9 -> toString().hashCode()
            else -> super.hashCode()
        }

    companion object {
        /**
         * Each cache is null until first queried, then holds the PackageManager answer so later
         * calls skip the system lookup; they are plain static fields with no locking.
         */
        @JvmField
        var tvFeature: Boolean? = null
        @JvmField
        var mobileFeature: Boolean? = null
        @JvmField
        var watchFeature: Boolean? = null
        @JvmField
        var cnFeature: Boolean? = null

        /**
         * Creates the coroutine without a dispatcher, wraps it with the interceptor from the
         * completion's context and resumes it with Unit to start the body. If creation or the
         * first step throws synchronously, the completion is resumed with the failure and the
         * throwable is also rethrown, so both the caller and the completion see it.
         */
        @OptIn(InternalCoroutinesApi::class)
        fun startCoroutine(
            block: suspend Any?.() -> Any?,
            receiver: Any?,
            completion: Continuation<Any?>,
        ) {
            try {
                block.createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(
                    Result.success(Unit), null
                )
            } catch (t: Throwable) {
                completion.resumeWith(Result.failure(t))
                throw t
            }
        }

        // The watch feature is only cached; the result depends on the "cn.google" feature and the SDK level.
        fun isWatchDevice(context: Context): Boolean {
            val pm = context.packageManager
            if (watchFeature == null) {
                watchFeature = pm.hasSystemFeature(PackageManager.FEATURE_WATCH)
            }
            if (cnFeature == null) {
                cnFeature = pm.hasSystemFeature("cn.google")
            }
            val sdk = Build.VERSION.SDK_INT
            // Worked cases: cnFeature true with SDK 25 gives true, with SDK 28 gives false, with
            // SDK 30 gives true; cnFeature false gives false at any level.
            if (cnFeature == true && (sdk < 26 || sdk >= 30)) return true
            return false
        }

        @Composable
        fun imageLoaderOf(local: ProvidableCompositionLocal<DataSource2?>): DataSource2 =
            local.current ?: run {
                val context = LocalContext.current
                // Double-checked locking: the unlocked read is the fast path, and the second read
                // under the lock ensures only one thread builds and stores the loader. The
                // application context may implement ImageLoaderProvider to supply its own;
                // otherwise the default builder runs.
                ImageLoaderSingleton.instance ?: synchronized(ImageLoaderSingleton.lock) {
                    ImageLoaderSingleton.instance ?: run {
                        val provider = context.applicationContext as? ImageLoaderProvider
                        val loader = provider?.createImageLoader() ?: buildImageLoader(context)
                        ImageLoaderSingleton.instance = loader
                        loader
                    }
                }
            }

        /**
         * Context must be non-null or the !! throws; for example 16 dp at density 2.0 gives 32f.
         */
        fun dpToPx(context: Context?, dp: Int): Float =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(),
                context!!.resources.displayMetrics
            )

        // Keeps the flow as is when the capacity and overflow strategy are the defaults.
        fun fuseSharedFlow(
            flow: SharedFlowSource,
            context: CoroutineContext,
            capacity: Int,
            onBufferOverflow: Int
        ): FlowSource {
            // Only capacity 0 or -3 together with overflow strategy 1 returns the same flow
            // object; any other combination gets wrapped.
            if ((capacity == 0 || capacity == -3) && onBufferOverflow == 1) {
                return flow
            }
            return FusedChannelFlow(flow, context, capacity, onBufferOverflow)
        }

        fun <T> createSharedFlow(
            replay: Int = 0,
            extraBufferCapacity: Int = 0,
            onBufferOverflow: Int = 1
        ): SharedFlowHolder<T> {
            // Negative sizes are rejected up front with IllegalArgumentException.
            require(replay >= 0) { "replay cannot be negative, but was $replay" }
            require(extraBufferCapacity >= 0) { "extraBufferCapacity cannot be negative, but was $extraBufferCapacity" }
            // A strategy other than 1 needs buffer room, so replay 0 and extraBufferCapacity 0
            // with strategy 2 fails here.
            require(
                replay > 0 || extraBufferCapacity > 0 || onBufferOverflow == 1
            ) { "replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy ${overflowName(onBufferOverflow)}" }
            // The sum can wrap past Int.MAX_VALUE, for example replay Int.MAX_VALUE plus 1 extra,
            // which turns negative and is clamped to Int.MAX_VALUE.
            val bufferCapacity0 = replay + extraBufferCapacity
            val bufferCapacity = if (bufferCapacity0 < 0) Int.MAX_VALUE else bufferCapacity0
            return SharedFlowHolder(replay, bufferCapacity, onBufferOverflow)
        }

        /**
         * Masks the index with size - 1, so the array size must be a power of two; with size 8,
         * index 10 lands in slot 2.
         */
        fun Array<Any?>.setRingSlot(index: Long, value: Any?) {
            this[index.toInt() and (size - 1)] = value
        }

        @JvmField
        val EMPTY_ARGS = arrayOf<Any?>()

        /**
         * A shared sentinel that callers can compare by reference to tell no value apart from a
         * null value.
         */
        @JvmField
        val noValueSentinel = CompletionState("NO_VALUE", 1)

        @JvmField
        val EMPTY_NAMES = arrayOf<String>()

        @JvmField
        val EMPTY_TYPES = arrayOf<Type>()

        /**
         * Uses the identity hash, so an overridden hashCode does not change the printed address.
         */
        fun hexAddress(value: Any?): String = Integer.toHexString(System.identityHashCode(value))

        /**
         * Scheduled continuations keep their own text. Others print toString plus the address, and
         * if toString throws, the class name replaces it.
         */
        fun debugString(continuation: Continuation<*>): String =
            if (continuation is ScheduledContinuation) {
                continuation.toString()
            } else {
                runCatching { "$continuation@${hexAddress(continuation)}" }
                    .getOrElse { "${continuation::class.java.name}@${hexAddress(continuation)}" }
            }

        /**
         * Tries, in order: plain enums, interfaces, a Companion field, an object's INSTANCE and
         * serializer(), a SerializerHolder-annotated nested class, a nested "$serializer" object,
         * then the polymorphic annotations. Returns null if every route fails.
         */
        fun Labeled.serializerOrNull(vararg args: KSerializer2<*>): KSerializer2<*>? {
            val kClass = this.toJavaClass()
            // Enum serializer for enums without serializer annotations
            if (kClass.isEnum && kClass.getAnnotation(KotlinSerializable::class.java) == null && kClass.getAnnotation(
                    TypeUseMarker::class.java
                ) == null
            ) {
                @Suppress("UNCHECKED_CAST")
                return EnumDescriptor(kClass.canonicalName!!, kClass.enumConstants as Array<Enum<*>>)
            }

            // Returns polymorphic serializer for the whole class hierarchy
            if (kClass.isInterface) {
                val annotation = kClass.getAnnotation(
                    KotlinSerializable::class.java
                )
                // An interface whose annotation names a different serializer class gets null here
                // and falls through to the later routes.
                val serializer =
                    if (annotation == null || annotation.with == PolymorphicHolder::class
                    ) {
                        PolymorphicHolder(kClass.kotlin)
                    } else null
                if (serializer != null) {
                    return serializer
                }
            }

            // Serializer provided by the companion object
            val serializerInCompanion = runCatching<Any> {
                val cls = kClass.getDeclaredField("Companion")
                cls.isAccessible = true
                cls[null]
            }.getOrNull()?.let {
                it.findSerializer(*args)
            }
            if (serializerInCompanion != null) {
                return serializerInCompanion
            }

            val javaClass = kClass.canonicalName
            val kotlinSerializationProvidedObjectSerializer =
                if (javaClass != null && !javaClass.startsWith("java.") && !javaClass.startsWith("kotlin.")) {
                    kClass.declaredFields.filter { it.name == "INSTANCE" }
                        .filter { it.type == kClass }
                        .filter { Modifier.isStatic(it.modifiers) }
                        .singleOrNull()?.let {
                            val instance = it[null]
                            kClass.methods.filter { it.name == "serializer" }
                                .filter { it.parameterTypes.isEmpty() }
                                .filter { it.returnType == KSerializer2::class.java }
                                .singleOrNull()?.invoke(instance) as? KSerializer2<*>
                        }
                } else null

            if (kotlinSerializationProvidedObjectSerializer != null) {
                return kotlinSerializationProvidedObjectSerializer
            }

            // The first nested class carrying SerializerHolder is taken, and its instance is read
            // from a static field named after that class's simple name.
            val companionMember = kClass.declaredClasses.firstOrNull {
                it.getAnnotation(
                    SerializerHolder::class.java
                ) != null
            }
            val companionFromJavaReflection = companionMember?.let {
                runCatching {
                    val cls = kClass.getDeclaredField(companionMember.simpleName)
                    cls.isAccessible = true
                    cls[null]
                }.getOrNull()
            }

            val result = companionFromJavaReflection?.findSerializer(*args)
            if (result != null) {
                return result
            }

            // Generated "$serializer" object of the class
            val provider = try {
                // A missing "$serializer" class or INSTANCE field gives null; other reflection
                // exceptions are not caught here and propagate.
                val clazz = kClass.declaredClasses.singleOrNull { it.simpleName == "\$serializer" }
                clazz?.getField("INSTANCE")?.get(null) as? KSerializer2<*>
            } catch (e: NoSuchFieldException) {
                null
            }

            if (provider != null) {
                return provider
            }

            // A TypeUseMarker annotation falls back to a polymorphic serializer even without
            // KotlinSerializable.
            if (kClass.getAnnotation(TypeUseMarker::class.java) != null) {
                return PolymorphicHolder(kClass.kotlin)
            }

            val annotation = kClass.getAnnotation(KotlinSerializable::class.java)
            return if (annotation != null && annotation.with == PolymorphicHolder::class) {
                PolymorphicHolder(kClass.kotlin)
            } else null
        }

        /**
         * Looks up a declared serializer method taking one KSerializer2 per argument, so two args
         * need serializer(KSerializer2, KSerializer2). A missing method gives null. An exception
         * thrown inside it is rethrown as a new InvocationTargetException around the original
         * cause, with the cause's message or the outer one.
         */
        fun Any.findSerializer(vararg args: KSerializer2<*>): KSerializer2<*>? =
            try {
                val f = this::class.java.getDeclaredMethod(
                    "serializer",
                    *Array(args.size) { KSerializer2::class.java }
                )
                f.invoke(this, *args) as? KSerializer2<*>
            } catch (e: NoSuchMethodException) {
                null
            } catch (e: InvocationTargetException) {
                throw e.cause?.let {
                    InvocationTargetException(it, it.message ?: e.message)
                } ?: e
            }
    }

    /**
     * Each subclass decides how an exception reported to it is handled.
     */
    abstract fun handleError(exception: Exception)
}
