/*
 * Independent helpers that share no flow. They cover building channels from capacity codes,
 * encoding a single-frame byte layout, looking up drawables with a compat path and fallbacks,
 * hashing a type descriptor's structure, and copying collections into arrays. encodeTextFrame
 * relies on writeLength for its length field. The only state changed here is useCompatDrawables,
 * which getDrawableSafe switches off after a NoClassDefFoundError.
 */
package com.welnozo.keep.obfuscated

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import java.io.ByteArrayOutputStream
import java.util.Collections

public object JsonUtils {

    public var appContext: Context? = null

    public var cachedBoolean: Boolean? = null

    /**
     * Volatile so that one thread switching the flag off is seen by lookups on other threads.
     * Nothing here sets it back to true.
     */
    @Volatile
    public var useCompatDrawables: Boolean = true

    /**
     * The shared zero-length result that toArray returns for empty collections, so callers must
     * not write into it expecting a fresh array.
     */
    public val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

    public val CLIENT_TELEMETRY: Track = Track("CLIENT_TELEMETRY", 1L)

    public val FEATURES: Array<Track> = arrayOf(CLIENT_TELEMETRY)

    /**
     * 根据容量和溢出策略创建 Channel。
     *
     * capacity：0 为无缓冲，-1 为合并（只保留最新值），-2 为默认缓冲大小，Int.MAX_VALUE 为无限缓冲。
     * onBufferOverflow：1 表示缓冲满时挂起，其它值表示缓冲满时丢弃元素。
     */
    public fun <E> createChannel(
        capacity: Int = 0,
        onBufferOverflow: Int = 1
    ): BufferChannel<E> {
        // Examples: capacity -1 with overflow 1 gives OverflowChannel(1, 2, null), and capacity 5
        // with overflow 2 gives OverflowChannel(5, 2, null). With a non-suspending overflow, both
        // -2 and 0 become a one-slot OverflowChannel. Int.MAX_VALUE ignores onBufferOverflow.
        return when (capacity) {
            -2 -> if (onBufferOverflow == 1) {
                BufferChannel(ChannelCapacity.DEFAULT, null)
            } else {
                OverflowChannel(1, onBufferOverflow, null)
            }
            -1 -> {
                // Conflated mode already fixes its own overflow behaviour, so only the default
                // value 1 is accepted.
                if (onBufferOverflow != 1) {
                    throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                }
                OverflowChannel(1, 2, null)
            }
            0 -> if (onBufferOverflow == 1) {
                BufferChannel(0, null)
            } else {
                OverflowChannel(1, onBufferOverflow, null)
            }
            Int.MAX_VALUE -> BufferChannel(Int.MAX_VALUE, null)
            else -> if (onBufferOverflow == 1) {
                BufferChannel(capacity, null)
            } else {
                OverflowChannel(capacity, onBufferOverflow, null)
            }
        }
    }

    /**
     * Writes a variable-size length. Example: 100 becomes the single byte 100. 300 becomes 126,
     * 0x01, 0x2C. 70000 becomes 127 followed by eight big-endian bytes 0,0,0,0,0,1,0x11,0x70.
     */
    public fun writeLength(stream: ByteArrayOutputStream, i: Int) {
        when {
            i < 126    -> stream.write(i)
            i <= 65535 -> {
                stream.write(126)
                stream.write(i shr 8 and 0xff)
                stream.write(i       and 0xff)
            }
            else       -> {
                stream.write(127)
                // Big-endian over eight bytes. For a non-negative Int the top four bytes are
                // always zero.
                for (shift in 56 downTo 0 step 8) stream.write((i.toLong() shr shift and 0xffL).toInt())
            }
        }
    }

    /** 冻结构建器；没有元素时返回共享的空集合。 */
    public fun build(builder: HashSetBuilder<*>): HashSetBuilder<*> {
        val backing = builder.backing
        backing.ensureMutable()
        backing.readOnly = true
        // The builder is frozen even when the shared EMPTY instance is returned instead.
        return if (builder.size <= 0) HashSetBuilder.EMPTY else builder
    }

    /**
     * Only the upper bound is checked. toIndex equal to size passes, because toIndex is exclusive.
     */
    public fun checkToIndex(toIndex: Int, size: Int) {
        if (toIndex > size) {
            throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }
    }

    /**
     * Lays out a 0x81 byte, then the UTF-8 byte length (not the character count), then the bytes.
     * For "é", which is two bytes, the output is 81 02 C3 A9.
     */
    public fun encodeTextFrame(s: String): ByteArray {
        val bytes = s.toByteArray(Charsets.UTF_8)
        return ByteArrayOutputStream().apply {
            write(0x81)
            writeLength(this, bytes.size)
            write(bytes)
        }.toByteArray()
    }

    /**
     * Uses the AppCompat path while the flag is on. A NoClassDefFoundError turns the flag off, and
     * NotFoundException falls through to ResourcesCompat below. An IllegalStateException is
     * rethrown when both contexts share a package; otherwise the drawable comes from ContextCompat
     * without a theme.
     */
    public fun getDrawableSafe(
        hostContext: Context,
        resContext: Context,
        resId: Int,
        preLMemTheme: Resources.Theme?
    ): Drawable? {
        try {
            if (useCompatDrawables) {
                return getThemedDrawable(
                    context = resContext,
                    resId = resId,
                    theme = preLMemTheme
                )
            }
        } catch (e: NoClassDefFoundError) {
            // Disables the compat path for every later call, then falls through to the
            // ResourcesCompat lookup.
            useCompatDrawables = false
        } catch (e: IllegalStateException) {
            if (hostContext.packageName == resContext.packageName) throw e
            return ContextCompat.getDrawable(
                resContext, resId
            )
        } catch (e: Resources.NotFoundException) { /* ignore */ }
        // Reached when the compat path is off or failed with one of the two swallowed errors.
        // Without an explicit theme, the resource context's own theme is used.
        val theme = preLMemTheme ?: resContext.theme
        return ResourcesCompat.getDrawable(
            resContext.resources, resId,
            theme
            )
    }

    /**
     * Combines three 31-based hashes: the name with its type parameters, the element type names in
     * order, and the element kinds in order. With no elements both folds stay 1, and reordering
     * elements changes the result.
     */
    public fun hashTypeSignature(
        descriptor: TypeDescriptor,
        typeParams: Array<TypeDescriptor>
    ): Int {
        val nameHash = descriptor.typeName.hashCode() * 31 + typeParams.contentHashCode()
        val elementNamesHash = (0 until descriptor.elementCount).fold(1) { result, i ->
            result * 31 + descriptor.elementAt(i).typeName.hashCode()
        }
        val elementKindsHash = (0 until descriptor.elementCount).fold(1) { result, i ->
            result * 31 + descriptor.elementAt(i).kind.hashCode()
        }
        return (nameHash * 31 + elementNamesHash) * 31 + elementKindsHash
    }

    /**
     * With a theme, the context is wrapped and given the theme's resource configuration, so the
     * lookup resolves against those resources. A null theme uses the context unchanged.
     */
    public fun getThemedDrawable(
        context: Context,
        resId: Int,
        theme: Resources.Theme?
    ): Drawable? {
        val wrapped =
            if (theme != null)
                ContextThemeWrapper(context, theme).also {
                // The override is applied right after construction, before anything reads the
                // wrapper's resources.
                it.applyOverrideConfiguration(theme.resources.configuration)
            }
            else context
        return AppCompatResources.getDrawable(wrapped, resId)
    }

    /**
     * Clears the half-open range from startIndex up to endIndex. An empty range changes nothing.
     */
    public fun Array<Any?>.fillNulls(startIndex: Int, endIndex: Int) {
        for (index in startIndex until endIndex) this[index] = null
    }

    public fun <E> singletonSet(element: E): Set<E> = Collections.singleton(element)

    /**
     * The array is sized from size(), but the iterator decides the length. If it yields fewer
     * items the result is trimmed, and if it yields more the array grows. Empty input returns
     * EMPTY_ARRAY.
     */
    public fun toArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size == 0) return EMPTY_ARRAY
        val iterator = collection.iterator()
        if (!iterator.hasNext()) return EMPTY_ARRAY
        var result = arrayOfNulls<Any?>(size)
        var i = 0
        while (true) {
            result[i++] = iterator.next()
            if (i >= result.size) {
                if (!iterator.hasNext()) return result
                // 约按 1.5 倍扩容，溢出时退到数组上限
                var newSize = (i * 3 + 1) ushr 1
                // Example: at i = 10 the new size is 15. ushr keeps the halving correct while
                // i*3+1 fits in 32 unsigned bits; only past that is newSize <= i, and then the cap
                // is used.
                if (newSize <= i) {
                    newSize = 2147483645
                    if (i >= 2147483645) throw OutOfMemoryError()
                }
                result = result.copyOf(newSize)
            } else if (!iterator.hasNext()) {
                // The iterator ran out before the array filled, so only the i items actually read
                // are kept.
                return result.copyOf(i)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    public fun toArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            // For empty input the caller's array is returned with its first slot set to null as an
            // end marker.
            if (array.isNotEmpty()) array[0] = null
            return array
        }
        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            if (array.isNotEmpty()) array[0] = null
            return array
        }
        var result: Array<Any?> =
            if (size <= array.size) array
            else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
        var i = 0
        while (true) {
            result[i++] = iterator.next()
            if (i >= result.size) {
                if (!iterator.hasNext()) return result
                // 约按 1.5 倍扩容，溢出时退到数组上限
                var newSize = (i * 3 + 1) ushr 1
                if (newSize <= i) {
                    newSize = 2147483645
                    if (i >= 2147483645) throw OutOfMemoryError()
                }
                result = result.copyOf(newSize)
            } else if (!iterator.hasNext()) {
                // A reused caller array with spare room is returned untrimmed, with null placed
                // right after the last element. A grown copy is trimmed instead.
                if (result === array) {
                    array[i] = null
                    return array
                }
                return result.copyOf(i)
            }
        }
    }
}
