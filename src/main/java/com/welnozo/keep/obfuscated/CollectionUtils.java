/*
 * Static helpers in one abstract class: list builders, binary searches over index ranges,
 * progression-end arithmetic, a 64-bit string hash, Job lookups from a coroutine context, merging
 * many CompletionState tasks into one, and rebuilding a Payload from a ParcelablePayload. None of
 * the shown methods reads or writes the static flags or cacheFile. Both binary searches validate
 * their range through checkRangeBounds before touching the list. The three Job helpers all find
 * the Job by looking up DefaultCallback.INSTANCE in the context.
 */
package com.welnozo.keep.obfuscated;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArraySet;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class CollectionUtils {

    public static boolean secondaryFlag;
    public static File cacheFile;
    public static boolean primaryFlag;
    public static final ResultHandler DEFAULT_HANDLER = new ResultHandler(0);
    public static final ResultHandler SECONDARY_HANDLER = new ResultHandler(1);
    /**
     * Shared zero-length arrays; being empty, they can be handed to any caller without copying.
     */
    public static final int[] EMPTY_INTS = new int[0];
    public static final byte[] EMPTY_BYTES = new byte[0];

    /**
     * Skips the self case because Throwable.addSuppressed rejects a throwable suppressing itself
     * with IllegalArgumentException.
     */
    public static void addSuppressedCompat(Throwable throwable, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(throwable, "<this>");
            Intrinsics.checkNotNullParameter(exception, "exception");
            if (throwable != exception) {
                Integer sdkInt = SdkInfo.sdkInt;
                // An unknown SDK level (null) counts as new enough. Below 19, where
                // Throwable.addSuppressed is absent, the call goes through a reflectively found
                // method and is silently skipped when none was found.
                if (sdkInt == null || sdkInt.intValue() >= 19) {
                    throwable.addSuppressed(exception);
                } else {
                    Method method = SuppressedMethods.addSuppressedMethod;
                    if (method != null) {
                        method.invoke(throwable, exception);
                    }
                }
            }
        } catch (Throwable error) {
            // Any failure, including reflection errors, is rethrown as the same object, checked or
            // not, without wrapping.
            throw sneakyThrow(error);
        }
    }

    /**
     * Empty input gives a fresh empty ArrayList; otherwise the elements are copied into a new
     * ArrayList through an ArrayAsList view. arrayListOfCopy does the same.
     */
    public static ArrayList arrayListOf(Object... elements) {
        return elements.length == 0 ? new ArrayList() : new ArrayList(new ArrayAsList(elements, true));
    }

    /**
     * Searches list[fromIndex, toIndex). comparison returns negative for elements before the
     * target, zero on a match and positive after. The result is the match index or -(insertion
     * point + 1). Example: all comparisons negative over size 3 moves low to 3 and returns -4.
     */
    public static int binarySearchBy(int fromIndex, int toIndex, List list, Callback2 comparison) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        checkRangeBounds(list.size(), fromIndex, toIndex);
        int high = toIndex - 1;
        int low = fromIndex;
        while (low <= high) {
            // The unsigned shift keeps the midpoint non-negative even if low + high overflows int.
            int mid = (low + high) >>> 1;
            int intValue = ((Number) comparison.invoke(list.get(mid))).intValue();
            if (intValue < 0) {
                low = mid + 1;
            } else if (intValue <= 0) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        return -(low + 1);
    }

    /**
     * Same search over the whole list, ordering each element against comparable with
     * AppContextHolder.compare. An empty list returns -1.
     */
    public static int binarySearchComparable(List list, Comparable comparable) {
        int size = list.size();
        Intrinsics.checkNotNullParameter(list, "<this>");
        int low = 0;
        checkRangeBounds(list.size(), 0, size);
        int high = size - 1;
        while (true) {
            if (low > high) {
                return -(low + 1);
            }
            int mid = (low + high) >>> 1;
            int compare = AppContextHolder.compare((Comparable) list.get(mid), comparable);
            if (compare < 0) {
                low = mid + 1;
            } else if (compare <= 0) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
    }

    /**
     * Freezes an OffsetList in place. It must have no owner, or IllegalStateException is thrown;
     * it is then sealed and flagged frozen. An empty result is replaced by the shared
     * OffsetList.EMPTY, so callers must use the returned reference.
     */
    public static OffsetList toImmutable(OffsetList list) {
        if (list.owner != null) {
            throw new IllegalStateException();
        }
        list.seal();
        list.frozen = true;
        return list.size <= 0 ? OffsetList.EMPTY : list;
    }

    /**
     * Cancels the job and then joins it. If join suspends, the suspension marker is passed up so
     * the caller suspends too; otherwise Unit is returned at once.
     */
    public static final Object cancelAndJoin(Job job, SuspendLambda continuation) {
        job.cancel(null);
        Object join = job.join(continuation);
        if (join != CoroutineSingletons.COROUTINE_SUSPENDED) {
            return UnitValue.INSTANCE;
        }
        return join;
    }

    /**
     * Throws the job's cancellation exception when the context has a Job that is no longer active;
     * a context without a Job passes.
     */
    public static final void ensureActive(Context2 context) {
        Job job = (Job) context.get(DefaultCallback.INSTANCE);
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
    }

    /**
     * One mixing step: XOR the value in, then multiply by a fixed odd constant, letting the long
     * wrap on overflow.
     */
    public static long hashMix(long hash, long value) {
        return (hash ^ value) * 1099511628211L;
    }

    /**
     * Mixes in the UTF-16 length first, then each UTF-8 byte as an unsigned 0..255 value. Masking
     * with 255 stops negative bytes from sign-extending into the high bits.
     */
    public static long hashString(long seed, String str) {
        long hash = hashMix(seed, str.length());
        byte[] bytes = str.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        for (byte b : bytes) {
            hash = hashMix(hash, (long) (b & 255));
        }
        return hash;
    }

    /**
     * An empty collection gives 0..-1, an empty range.
     */
    public static IntRange indicesOf(Collection collection) {
        Intrinsics.checkNotNullParameter(collection, "<this>");
        return new IntRange(0, collection.size() - 1, 1);
    }

    /**
     * Same lookup as ensureActive, but a missing Job is an error: IllegalStateException naming the
     * context.
     */
    public static final Job requireJob(Context2 context) {
        Job job = (Job) context.get(DefaultCallback.INSTANCE);
        if (job != null) {
            return job;
        }
        throw new IllegalStateException(("Current context doesn't contain Job in it: " + context).toString());
    }

    /**
     * Returns -1 for an empty list.
     */
    public static int lastIndex(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        return list.size() - 1;
    }

    /**
     * Returns the last value actually reached when stepping from start toward end, by pulling end
     * back by the gap between the residues of start and end. Examples: (0, 10, 3) gives residues 0
     * and 1, gap 1, result 9; (10, 0, -3) gives gap 1, result 1. A range that is empty in the
     * step's direction returns end unchanged, and step 0 throws.
     */
    public static final int getProgressionLastElement(int start, int end, int step) {
        if (step > 0) {
            if (start < end) {
                // Java % keeps the dividend's sign, so a negative remainder is shifted up by step
                // into 0..step-1, e.g. -7 % 3 = -1 becomes 2.
                int endMod = end % step;
                if (endMod < 0) {
                    endMod += step;
                }
                int startMod = start % step;
                if (startMod < 0) {
                    startMod += step;
                }
                int diff = (endMod - startMod) % step;
                if (diff < 0) {
                    diff += step;
                }
                end -= diff;
            }
        } else if (step < 0) {
            if (start > end) {
                int absStep = -step;
                int startMod = start % absStep;
                if (startMod < 0) {
                    startMod += absStep;
                }
                int endMod = end % absStep;
                if (endMod < 0) {
                    endMod += absStep;
                }
                int diff = (startMod - endMod) % absStep;
                if (diff < 0) {
                    diff += absStep;
                }
                end += diff;
            }
        } else {
            throw new IllegalArgumentException("Step is zero.");
        }
        return end;
    }

    /**
     * Unlike ensureActive and requireJob, this treats a context with no Job as active.
     */
    public static final boolean isJobActive(Context2 context) {
        Job job = (Job) context.get(DefaultCallback.INSTANCE);
        return job != null ? job.isActive() : true;
    }

    /**
     * True only for a non-null Uri with scheme content and authority media.
     */
    public static boolean isMediaStoreUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    public static List singletonListOf(Object obj) {
        List singletonList = Collections.singletonList(obj);
        Intrinsics.checkNotNullExpressionValue(singletonList, "singletonList(...)");
        return singletonList;
    }

    /**
     * No elements give the shared EmptyList; otherwise the list comes from ArrayUtils.asList over
     * the same array.
     */
    public static List listOfElements(Object... elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        if (elements.length <= 0) {
            return EmptyList.INSTANCE;
        }
        return ArrayUtils.asList(elements);
    }

    public static ArrayList arrayListOfCopy(Object... elements) {
        return elements.length == 0 ? new ArrayList() : new ArrayList(new ArrayAsList(elements, true));
    }

    /**
     * Normalizes by size: 0 gives the shared EmptyList, 1 a fresh singleton of the element, and
     * larger lists come back as the same instance.
     */
    public static final List listOfOrEmpty(List list) {
        int size = list.size();
        if (size == 0) {
            return EmptyList.INSTANCE;
        }
        if (size != 1) {
            return list;
        }
        return singletonListOf(list.get(0));
    }

    /**
     * The check order decides which error wins. fromIndex > toIndex throws
     * IllegalArgumentException even if fromIndex is also negative; then a negative fromIndex and a
     * toIndex past size throw IndexOutOfBoundsException. toIndex == size is allowed.
     */
    public static final void checkRangeBounds(int size, int fromIndex, int toIndex) {
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException(ComposeMemo.formatRange(fromIndex, toIndex, "fromIndex (", ") is greater than toIndex (", ")."));
        } else if (fromIndex < 0) {
            throw new IndexOutOfBoundsException(ComposeMemo.formatNegative(fromIndex, "fromIndex (", ") is less than zero."));
        } else if (toIndex > size) {
            throw new IndexOutOfBoundsException(ComposeMemo.formatRange(toIndex, size, "toIndex (", ") is greater than size (", ")."));
        }
    }

    /**
     * Both overflow helpers always throw ArithmeticException and never return normally.
     */
    public static void throwCountOverflow() {
        throw new ArithmeticException("Count overflow has happened.");
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * An empty set yields a state already completed with null. Any null task throws
     * NullPointerException before a listener is attached, so a bad set registers nothing.
     */
    public static CompletionState whenAllComplete(ArraySet arraySet) {
        if (arraySet.isEmpty()) {
            CompletionState emptyResult = new CompletionState();
            emptyResult.complete((Object) null);
            return emptyResult;
        }
        Iterator it = arraySet.iterator();
        while (it.hasNext()) {
            if (((CompletionState) it.next()) == null) {
                throw new NullPointerException("null tasks are not accepted");
            }
        }
        CompletionState result = new CompletionState();
        // One shared callback receives the task count and the result. Each task registers it for
        // success, for failure, and through a CompletionDispatcher queued directly on its
        // listenerQueue, all on SharedInstances.bufferPool; dispatchAll then runs the queued
        // listeners.
        CompletionCallback callback = new CompletionCallback(arraySet.size(), result);
        Iterator taskIterator = arraySet.iterator();
        while (taskIterator.hasNext()) {
            CompletionState completionState = (CompletionState) taskIterator.next();
            ResultHandler executor = SharedInstances.bufferPool;
            completionState.addListener(executor, callback);
            completionState.addFailureListener(executor, callback);
            CompletionDispatcher completionDispatcher = new CompletionDispatcher(executor, callback);
            completionState.listenerQueue.enqueue(completionDispatcher);
            completionState.dispatchAll();
        }
        return result;
    }

    /**
     * Rebuilds a Payload by type: 1 is bytes, 2 a file, 3 a stream. Unknown types log a warning
     * and return null.
     */
    public static Payload createPayloadFromParcelable(Context context, ParcelablePayload parcelablePayload) {
        long payloadId = parcelablePayload.id;
        int type = parcelablePayload.type;
        if (type == 1) {
            ByteHolder bytesHolder = parcelablePayload.bytesHolder;
            // Bytes come from bytesHolder when present, else from legacyBytes; null in both throws
            // NullPointerException.
            byte[] bytes = bytesHolder != null ? bytesHolder.bytes : parcelablePayload.legacyBytes;
            if (bytes != null) {
                return new Payload(payloadId, 1, bytes, (SmallBitSet) null, (DownloadCallback) null);
            }
            throw new NullPointerException("Payload bytes cannot be null if type is BYTES.");
        } else if (type != 2) {
            if (type != 3) {
                Log.w("NearbyConnections", String.format("Incoming ParcelablePayload %d has unknown type %d", new Object[]{Long.valueOf(payloadId), Integer.valueOf(parcelablePayload.type)}));
                return null;
            }
            ParcelFileDescriptor parcelFileDescriptor = parcelablePayload.fileDescriptor;
            if (parcelFileDescriptor != null) {
                return new Payload(payloadId, 3, null, null, new DownloadCallback(parcelFileDescriptor, 11));
            }
            throw new NullPointerException("Data ParcelFileDescriptor cannot be null for type STREAM");
        } else {
            String filePath = parcelablePayload.filePath;
            Uri uri = parcelablePayload.uri;
            // The file case picks its source in order. With both filePath and uri, the uri is
            // opened through the ContentResolver. With only a uri and no descriptor, the payload
            // keeps the uri and fileSize. Otherwise the descriptor is required.
            if (filePath == null || uri == null) {
                if (uri == null || parcelablePayload.fileDescriptor != null) {
                    ParcelFileDescriptor fileDescriptor = parcelablePayload.fileDescriptor;
                    if (fileDescriptor != null) {
                        return Payload.fromFile(new SmallBitSet(null, fileDescriptor, fileDescriptor.getStatSize(), null), payloadId);
                    }
                    throw new NullPointerException("Data ParcelFileDescriptor cannot be null for type FILE");
                }
                Log.d("NearbyConnections", "Created file payload based on uri instead pfd");
                return Payload.fromFile(new SmallBitSet(null, null, parcelablePayload.fileSize, uri), payloadId);
            }
            // A null descriptor, SecurityException or FileNotFoundException is logged and gives
            // null instead of an exception. fileName and parentFolder are set only when non-empty.
            try {
                ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "r");
                if (descriptor == null) {
                    Log.w("NearbyConnections", String.format("Failed to get ParcelFileDescriptor for %s", new Object[]{uri}));
                    return null;
                }
                int flags = PayloadDefaults.flags;
                Payload fromFile = Payload.fromFile(new SmallBitSet(new File(filePath), descriptor, parcelablePayload.fileSize, uri), payloadId);
                if (!TextUtils.isEmpty(parcelablePayload.fileName)) {
                    fromFile.setFileName(parcelablePayload.fileName);
                }
                if (!TextUtils.isEmpty(parcelablePayload.parentFolder)) {
                    fromFile.setParentFolder(parcelablePayload.parentFolder);
                }
                return fromFile;
            } catch (SecurityException e) {
                Log.w("NearbyConnections", String.format("Failed to create Payload from ParcelablePayload: unable to open uri %s for file %s.", new Object[]{uri, filePath}), e);
                return null;
            } catch (FileNotFoundException e) {
                Log.w("NearbyConnections", String.format("Failed to create Payload from ParcelablePayload: unable to open uri %s for file %s.", new Object[]{uri, filePath}), e);
                return null;
            }
        }
    }

    /**
     * Rethrows any Throwable unchecked. The cast to T is erased, so checked exceptions pass
     * without a throws clause; the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable x) throws T{throw (T)x;}
}
