/*
 * Static helpers that turn primitive and object arrays into lists, and that copy, fill, search,
 * slice and compare arrays. Most list builders share one size rule: length 0 returns the shared
 * EmptyListImpl.INSTANCE, length 1 returns a singleton list, and anything larger returns a new
 * ArrayList. The *WithDefaults methods take a bit mask; each set bit replaces one argument with a
 * default before the call goes to the matching plain copy method. Null checks through
 * RuntimeChecks run first, and range errors are left to Arrays and System.arraycopy, which throw
 * on bad indices.
 */
package com.welnozo.keep.obfuscated;

import java.io.IOException;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Array-specific Kotlin stdlib helpers (copying, fill, range views).
 */
public abstract class ArrayUtils extends SharedUtils {
    /**
     * Bit 2 resets destinationOffset to 0, bit 4 resets the start to 0, and bit 8 sets endIndex to
     * the array length. For example, mask 14 copies the whole array to destination index 0
     * whatever the other arguments hold.
     */
    public static void copyObjectRangeWithDefaults(Object[] array, Object[] destination, int destinationOffset, int startIndex, int endIndex, int mask) {
        if ((mask & 2) != 0) {
            destinationOffset = 0;
        }
        int start = (mask & 4) != 0 ? 0 : startIndex;
        if ((mask & 8) != 0) {
            endIndex = array.length;
        }
        copyObjectRange(array, destination, destinationOffset, start, endIndex);
    }

    /**
     * Returns a new array holding fromIndex inclusive to toIndex exclusive. For {1,2,3,4} with 1
     * and 3, the result is {2,3}.
     */
    public static byte[] copyByteRange(byte[] array, int fromIndex, int toIndex) {
        RuntimeChecks.checkNotNullParameter(array, "<this>");
        SharedUtils.checkToIndex(toIndex, array.length);
        byte[] copyOfRange = Arrays.copyOfRange(array, fromIndex, toIndex);
        RuntimeChecks.checkNotNullExpressionValue(copyOfRange, "copyOfRange(...)");
        return copyOfRange;
    }

    /**
     * Object version of copyByteRange; sliceObjects uses it after turning an inclusive range end
     * into an exclusive one.
     */
    public static Object[] copyObjectArrayRange(Object[] array, int fromIndex, int toIndex) {
        RuntimeChecks.checkNotNullParameter(array, "<this>");
        SharedUtils.checkToIndex(toIndex, array.length);
        Object[] copyOfRange = Arrays.copyOfRange(array, fromIndex, toIndex);
        RuntimeChecks.checkNotNullExpressionValue(copyOfRange, "copyOfRange(...)");
        return copyOfRange;
    }

    /**
     * Keeps the last array.length - count elements. For 5 elements and count 2, resultCount is 3
     * and indices 2, 3 and 4 are copied; a count of 5 or more gives the empty list.
     */
    public static List drop(int count, Object[] array) {
        RuntimeChecks.checkNotNullParameter(array, "<this>");
        if (count < 0) {
            throw new IllegalArgumentException(MessageBuilder.buildMessage(count, "Requested element count ", " is less than zero.").toString());
        }
        // Clamped at zero, so dropping more elements than exist yields an empty list rather than
        // an error.
        int resultCount = array.length - count;
        if (resultCount < 0) {
            resultCount = 0;
        }
        if (resultCount < 0) {
            throw new IllegalArgumentException(MessageBuilder.buildMessage(resultCount, "Requested element count ", " is less than zero.").toString());
        }
        if (resultCount == 0) {
            return EmptyListImpl.INSTANCE;
        }
        int length = array.length;
        // Reached only when count is 0, so the whole array is returned through ObjectList.
        if (resultCount >= length) {
            return ObjectList(array);
        }
        if (resultCount == 1) {
            return CollectionUtils.singletonListOf(array[length - 1]);
        }
        ArrayList arrayList = new ArrayList(resultCount);
        // Copying starts at length - resultCount, the first index that is not dropped.
        for (int index = length - resultCount; index < length; index++) {
            arrayList.add(array[index]);
        }
        return arrayList;
    }

    /**
     * Every slot in [fromIndex, toIndex) receives the same completionState reference.
     */
    public static void fillRange(Object[] array, CompletionState completionState, int fromIndex, int toIndex) {
        RuntimeChecks.checkNotNullParameter(array, "<this>");
        Arrays.fill(array, fromIndex, toIndex, completionState);
    }

    /**
     * Bit 4 of mask makes toIndex the array length. The fill always starts at index 0.
     */
    public static void fillIntArray(int[] array, int value, int toIndex, int mask) {
        if ((mask & 4) != 0) {
            toIndex = array.length;
        }
        RuntimeChecks.checkNotNullParameter(array, "<this>");
        Arrays.fill(array, 0, toIndex, value);
    }

    /**
     * Overwrites every element with one fixed constant.
     */
    public static void fillLongArray(long[] array) {
        int length = array.length;
        RuntimeChecks.checkNotNullParameter(array, "<this>");
        Arrays.fill(array, 0, length, -9187201950435737472L);
    }

    public static void fillArray(Object[] array, CompletionState completionState) {
        fillRange(array, completionState, 0, array.length);
    }

    /**
     * Builds a new list in array order and skips nulls; an empty or all-null array gives an empty
     * ArrayList.
     */
    public static ArrayList filterNotNullToList(Object[] array) {
        ArrayList arrayList = new ArrayList();
        for (Object element : array) {
            if (element != null) {
                arrayList.add(element);
            }
        }
        return arrayList;
    }

    /**
     * Throws NoSuchElementException on an empty array, whereas firstOrNull returns null in that
     * case.
     */
    public static Object first(Object[] array) {
        RuntimeChecks.checkNotNullParameter(array, "<this>");
        if (array.length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        return array[0];
    }

    public static Object firstOrNull(Object[] array) {
        RuntimeChecks.checkNotNullParameter(array, "<this>");
        if (array.length == 0) {
            return null;
        }
        return array[0];
    }

    /**
     * The range runs from 0 to length - 1 with step 1; for an empty array its end is -1, below its
     * start.
     */
    public static IntRangeImpl getIndices(int[] array) {
        return new IntRangeImpl(0, array.length - 1, 1);
    }

    /**
     * Returns -1 for an empty array.
     */
    public static int getLastIndex(Object[] array) {
        RuntimeChecks.checkNotNullParameter(array, "<this>");
        return array.length - 1;
    }

    /**
     * A null element is matched by identity (array[index] == null); any other element is matched
     * with element.equals. Returns the first matching index, or -1. For {"a", null, "a"},
     * searching "a" gives 0 and searching null gives 1.
     */
    public static int indexOfElement(Object[] array, Object element) {
        RuntimeChecks.checkNotNullParameter(array, "<this>");
        int index = 0;
        if (element == null) {
            int length = array.length;
            while (index < length) {
                if (array[index] == null) {
                    return index;
                }
                index++;
            }
        } else {
            int length2 = array.length;
            for (int i = 0; i < length2; i++) {
                if (element.equals(array[i])) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Prefix, separator and postfix are all empty strings, so the result is just the transform
     * output of each byte, concatenated in order. The count only decides whether a separator goes
     * before elements after the first.
     */
    public static String joinToStringBytes(byte[] bytes, Callback2 transform) throws IOException {
        StringBuilder sb = new StringBuilder();
        sb.append((CharSequence) "");
        int count = 0;
        for (byte b : bytes) {
            count++;
            if (count > 1) {
                sb.append((CharSequence) "");
            }
            sb.append((CharSequence) transform.invoke(Byte.valueOf(b)));
        }
        sb.append((CharSequence) "");
        String string = sb.toString();
        RuntimeChecks.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }

    /**
     * Starts from array[0] and scans indices 1 to length - 1. A one-element array yields the range
     * 1..0, so nothing is scanned. For {3, 9, 4} the result is 9.
     */
    public static Integer maxOrNull(int[] array) {
        RuntimeChecks.checkNotNullParameter(array, "<this>");
        if (array.length == 0) {
            return null;
        }
        int max = array[0];
        IntRangeIterator intRangeIterator = new IntRangeImpl(1, array.length - 1, 1).iterator();
        while (intRangeIterator.hasNextValue) {
            int value = array[intRangeIterator.nextInt()];
            if (max < value) {
                max = value;
            }
        }
        return Integer.valueOf(max);
    }

    /**
     * Same scan as maxOrNull, but it throws NoSuchElementException on an empty array and returns a
     * primitive.
     */
    public static int max(int[] array) {
        if (array.length == 0) {
            throw new NoSuchElementException();
        }
        int max = array[0];
        IntRangeIterator intRangeIterator = new IntRangeImpl(1, array.length - 1, 1).iterator();
        while (intRangeIterator.hasNextValue) {
            int value = array[intRangeIterator.nextInt()];
            if (max < value) {
                max = value;
            }
        }
        return max;
    }

    /**
     * Mirror of maxOrNull that keeps the smaller value; {3, 9, 1} gives 1, and an empty array
     * gives null.
     */
    public static Integer minOrNull(int[] array) {
        RuntimeChecks.checkNotNullParameter(array, "<this>");
        if (array.length == 0) {
            return null;
        }
        int min = array[0];
        IntRangeIterator intRangeIterator = new IntRangeImpl(1, array.length - 1, 1).iterator();
        while (intRangeIterator.hasNextValue) {
            int value = array[intRangeIterator.nextInt()];
            if (min > value) {
                min = value;
            }
        }
        return Integer.valueOf(min);
    }

    /**
     * Accepts only a one-element array; length 0 throws NoSuchElementException and any longer
     * length throws IllegalArgumentException.
     */
    public static char single(char[] chars) {
        int length = chars.length;
        if (length == 0) {
            throw new NoSuchElementException("Array is empty.");
        }
        if (length != 1) {
            throw new IllegalArgumentException("Array has more than one element.");
        }
        return chars[0];
    }

    /**
     * The range end is inclusive, so 1 is added before copying: indices 2..4 copy elements 2, 3
     * and 4. The result is a fixed-size Arrays.asList view over that new copy.
     */
    public static List sliceObjects(Object[] array, IntRangeImpl indices) {
        RuntimeChecks.checkNotNullParameter(array, "<this>");
        RuntimeChecks.checkNotNullParameter(indices, "indices");
        return indices.isEmpty() ? EmptyListImpl.INSTANCE : asListOf(copyObjectArrayRange(array, indices.start, indices.end + 1));
    }

    /**
     * Byte version of sliceObjects; an empty range gives a new zero-length array.
     */
    public static byte[] sliceBytes(byte[] bytes, IntRangeImpl indices) {
        return indices.isEmpty() ? new byte[0] : copyByteRange(bytes, indices.start, indices.end + 1);
    }

    /**
     * Returns the first count elements as boxed Integers. If count is at least the length, the
     * whole array goes through IntList. For {5,6,7,8} with count 2, the result is [5, 6].
     */
    public static List takeIntArray(int count, int[] array) {
        RuntimeChecks.checkNotNullParameter(array, "<this>");
        if (count < 0) {
            throw new IllegalArgumentException(MessageBuilder.buildMessage(count, "Requested element count ", " is less than zero.").toString());
        }
        if (count == 0) {
            return EmptyListImpl.INSTANCE;
        }
        if (count >= array.length) {
            return IntList(array);
        }
        if (count == 1) {
            return CollectionUtils.singletonListOf(array[0]);
        }
        ArrayList arrayList = new ArrayList(count);
        int taken = 0;
        for (int value : array) {
            arrayList.add(Integer.valueOf(value));
            taken++;
            // Stops as soon as count elements have been added, so the loop never reads beyond
            // them.
            if (taken == count) {
                break;
            }
        }
        return arrayList;
    }

    /**
     * Object version of takeIntArray; unlike it, this method does not run a null check on the
     * array.
     */
    public static List takeObjectArray(int count, Object[] array) {
        if (count < 0) {
            throw new IllegalArgumentException(MessageBuilder.buildMessage(count, "Requested element count ", " is less than zero.").toString());
        }
        if (count == 0) {
            return EmptyListImpl.INSTANCE;
        }
        if (count >= array.length) {
            return ObjectList(array);
        }
        if (count == 1) {
            return CollectionUtils.singletonListOf(array[0]);
        }
        ArrayList arrayList = new ArrayList(count);
        int taken = 0;
        for (Object element : array) {
            arrayList.add(element);
            taken++;
            if (taken == count) {
                break;
            }
        }
        return arrayList;
    }

    /**
     * Returns at most the first four bytes, boxed. An array of four or fewer is copied whole, with
     * the usual empty and singleton shortcuts.
     */
    public static List takeFirstFourBytes(byte[] bytes) {
        List empty = EmptyListImpl.INSTANCE;
        if (4 >= bytes.length) {
            int length = bytes.length;
            if (length == 0) {
                return empty;
            }
            if (length == 1) {
                return CollectionUtils.singletonListOf(bytes[0]);
            }
            ArrayList arrayList = new ArrayList(bytes.length);
            for (byte b : bytes) {
                arrayList.add(Byte.valueOf(b));
            }
            return arrayList;
        }
        ArrayList arrayList2 = new ArrayList(4);
        int length2 = bytes.length;
        int taken = 0;
        for (int index = 0; index < length2; index++) {
            arrayList2.add(Byte.valueOf(bytes[index]));
            taken++;
            // Stops after the fourth byte; for {1,2,3,4,5} the result is [1,2,3,4].
            if (taken == 4) {
                break;
            }
        }
        return arrayList2;
    }

    /**
     * Adds every element to the set; duplicates collapse under the set's own add rules.
     */
    public static final void addAllTo(Object[] array, AbstractSet set) {
        for (Object element : array) {
            set.add(element);
        }
    }

    /**
     * Boxes each float under the shared 0/1/many size rule; FloatList, LongList and BooleanList
     * differ only in element type.
     */
    public static List FloatList(float[] values) {
        RuntimeChecks.checkNotNullParameter(values, "<this>");
        int length = values.length;
        if (length == 0) {
            return EmptyListImpl.INSTANCE;
        }
        if (length == 1) {
            return CollectionUtils.singletonListOf(Float.valueOf(values[0]));
        }
        ArrayList arrayList = new ArrayList(values.length);
        for (float value : values) {
            arrayList.add(Float.valueOf(value));
        }
        return arrayList;
    }

    /**
     * Same size rule, but lists of two or more elements are built through MutableIntList.
     */
    public static List IntList(int[] array) {
        RuntimeChecks.checkNotNullParameter(array, "<this>");
        int length = array.length;
        return length != 0 ? length != 1 ? MutableIntList(array) : CollectionUtils.singletonListOf(Integer.valueOf(array[0])) : EmptyListImpl.INSTANCE;
    }

    public static List LongList(long[] values) {
        RuntimeChecks.checkNotNullParameter(values, "<this>");
        int length = values.length;
        if (length == 0) {
            return EmptyListImpl.INSTANCE;
        }
        if (length == 1) {
            return CollectionUtils.singletonListOf(Long.valueOf(values[0]));
        }
        ArrayList arrayList = new ArrayList(values.length);
        for (long value : values) {
            arrayList.add(Long.valueOf(value));
        }
        return arrayList;
    }

    /**
     * Lists of two or more elements are copied into a new ArrayList through MutableObjectList.
     */
    public static List ObjectList(Object[] array) {
        RuntimeChecks.checkNotNullParameter(array, "<this>");
        int length = array.length;
        return length != 0 ? length != 1 ? MutableObjectList(array) : CollectionUtils.singletonListOf(array[0]) : EmptyListImpl.INSTANCE;
    }

    public static List BooleanList(boolean[] values) {
        RuntimeChecks.checkNotNullParameter(values, "<this>");
        int length = values.length;
        if (length == 0) {
            return EmptyListImpl.INSTANCE;
        }
        if (length == 1) {
            return CollectionUtils.singletonListOf(Boolean.valueOf(values[0]));
        }
        ArrayList arrayList = new ArrayList(values.length);
        for (boolean value : values) {
            arrayList.add(Boolean.valueOf(value));
        }
        return arrayList;
    }

    /**
     * Always returns a new ArrayList, even for an empty array, with capacity equal to the length.
     */
    public static ArrayList MutableIntList(int[] array) {
        RuntimeChecks.checkNotNullParameter(array, "<this>");
        ArrayList arrayList = new ArrayList(array.length);
        for (int value : array) {
            arrayList.add(Integer.valueOf(value));
        }
        return arrayList;
    }

    /**
     * Fills the new ArrayList by wrapping the array in ArrayCollectionView and passing it to the
     * ArrayList copy constructor.
     */
    public static ArrayList MutableObjectList(Object[] array) {
        RuntimeChecks.checkNotNullParameter(array, "<this>");
        return new ArrayList(new ArrayCollectionView(array, false));
    }

    /**
     * Arrays.asList returns a fixed-size list backed by the array, so writes through the list
     * change the array.
     */
    public static List asListOf(Object[] array) {
        RuntimeChecks.checkNotNullParameter(array, "<this>");
        List listAsList = Arrays.asList(array);
        RuntimeChecks.checkNotNullExpressionValue(listAsList, "asList(...)");
        return listAsList;
    }

    /**
     * Returns true at the first equal char and false when none match.
     */
    public static boolean containsChar(char[] chars, char c) {
        int length = chars.length;
        for (int index = 0; index < length; index++) {
            if (c == chars[index]) {
                return index >= 0;
            }
        }
        return -1 >= 0;
    }

    /**
     * Same linear scan as containsChar, for long values.
     */
    public static boolean containsLong(long[] values, long value) {
        int length = values.length;
        for (int index = 0; index < length; index++) {
            if (value == values[index]) {
                return index >= 0;
            }
        }
        return -1 >= 0;
    }

    /**
     * Goes through indexOfElement, so a null element is found when the array holds a null.
     */
    public static boolean containsElement(Object[] array, Object element) {
        RuntimeChecks.checkNotNullParameter(array, "<this>");
        return indexOfElement(array, element) >= 0;
    }

    /**
     * Deep content comparison. The same reference gives true; a null array or different lengths
     * give false. Elements are then compared pairwise: nested Object[] recursively, primitive
     * arrays with Arrays.equals, holder types by their storage arrays, and anything else with
     * equals. For example, {new int[]{1}} and another {new int[]{1}} are equal even though the
     * inner arrays are distinct objects.
     */
    public static boolean contentDeepEquals(Object[] array, Object[] other) {
        boolean equal;
        if (array == other) {
            return true;
        }
        if (array == null || other == null || array.length != other.length) {
            return false;
        }
        int length = array.length;
        for (int index = 0; index < length; index++) {
            Object element = array[index];
            Object otherElement = other[index];
            // The identity check also lets two null elements pass; after it, only one side can be
            // null, and that case returns false.
            if (element != otherElement) {
                if (element == null || otherElement == null) {
                    return false;
                }
                // Both sides must have the same array type; an int[] against a long[] falls
                // through to the final equals call.
                if ((element instanceof Object[]) && (otherElement instanceof Object[])) {
                    if (!contentDeepEquals((Object[]) element, (Object[]) otherElement)) {
                        return false;
                    }
                } else if ((element instanceof byte[]) && (otherElement instanceof byte[])) {
                    if (!Arrays.equals((byte[]) element, (byte[]) otherElement)) {
                        return false;
                    }
                } else if ((element instanceof short[]) && (otherElement instanceof short[])) {
                    if (!Arrays.equals((short[]) element, (short[]) otherElement)) {
                        return false;
                    }
                } else if ((element instanceof int[]) && (otherElement instanceof int[])) {
                    if (!Arrays.equals((int[]) element, (int[]) otherElement)) {
                        return false;
                    }
                } else if ((element instanceof long[]) && (otherElement instanceof long[])) {
                    if (!Arrays.equals((long[]) element, (long[]) otherElement)) {
                        return false;
                    }
                } else if ((element instanceof float[]) && (otherElement instanceof float[])) {
                    if (!Arrays.equals((float[]) element, (float[]) otherElement)) {
                        return false;
                    }
                } else if ((element instanceof double[]) && (otherElement instanceof double[])) {
                    if (!Arrays.equals((double[]) element, (double[]) otherElement)) {
                        return false;
                    }
                } else if ((element instanceof char[]) && (otherElement instanceof char[])) {
                    if (!Arrays.equals((char[]) element, (char[]) otherElement)) {
                        return false;
                    }
                } else if ((element instanceof boolean[]) && (otherElement instanceof boolean[])) {
                    if (!Arrays.equals((boolean[]) element, (boolean[]) otherElement)) {
                        return false;
                    }
                } else {
                    // Holder pairs are compared by the contents of their storage arrays rather
                    // than by the holder objects themselves.
                    if ((element instanceof ReadOnlyByteCollection) && (otherElement instanceof ReadOnlyByteCollection)) {
                        byte[] bytes = ((ReadOnlyByteCollection) element).storage;
                        if (bytes == null) {
                            bytes = null;
                        }
                        byte[] otherBytes = ((ReadOnlyByteCollection) otherElement).storage;
                        equal = Arrays.equals(bytes, otherBytes != null ? otherBytes : null);
                    } else if ((element instanceof ShortArrayHolder) && (otherElement instanceof ShortArrayHolder)) {
                        short[] shorts = ((ShortArrayHolder) element).storage;
                        if (shorts == null) {
                            shorts = null;
                        }
                        short[] otherShorts = ((ShortArrayHolder) otherElement).storage;
                        equal = Arrays.equals(shorts, otherShorts != null ? otherShorts : null);
                    } else if ((element instanceof IntArrayHolder) && (otherElement instanceof IntArrayHolder)) {
                        int[] ints = ((IntArrayHolder) element).storage;
                        if (ints == null) {
                            ints = null;
                        }
                        int[] otherInts = ((IntArrayHolder) otherElement).storage;
                        equal = Arrays.equals(ints, otherInts != null ? otherInts : null);
                    } else if (!(element instanceof ULongArrayCollection) || !(otherElement instanceof ULongArrayCollection)) {
                        // Reached for mismatched types or for any non-array object; this relies on
                        // the element's own equals.
                        equal = element.equals(otherElement);
                    } else {
                        long[] longs = ((ULongArrayCollection) element).storage;
                        if (longs == null) {
                            longs = null;
                        }
                        long[] otherLongs = ((ULongArrayCollection) otherElement).storage;
                        equal = Arrays.equals(longs, otherLongs != null ? otherLongs : null);
                    }
                    if (!equal) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Copies endIndex - startIndex elements. For start 2, end 5 and offset 0, it copies three
     * elements into destination[0..2]. The parameter order differs from the other copy methods:
     * offset and start come before the arrays.
     */
    public static void copyIntRange(int destinationOffset, int startIndex, int[] array, int[] destination, int endIndex) {
        RuntimeChecks.checkNotNullParameter(array, "<this>");
        RuntimeChecks.checkNotNullParameter(destination, "destination");
        System.arraycopy(array, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    /**
     * Byte copy with the destination offset placed second; System.arraycopy throws if either range
     * goes past its array.
     */
    public static void copyByteRangeInto(byte[] array, int destinationOffset, byte[] destination, int startIndex, int endIndex) {
        RuntimeChecks.checkNotNullParameter(array, "<this>");
        RuntimeChecks.checkNotNullParameter(destination, "destination");
        System.arraycopy(array, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    /**
     * Char copy using the same endIndex - startIndex length rule.
     */
    public static void copyCharRange(char[] array, char[] destination, int destinationOffset, int startIndex, int endIndex) {
        RuntimeChecks.checkNotNullParameter(array, "<this>");
        RuntimeChecks.checkNotNullParameter(destination, "destination");
        System.arraycopy(array, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    /**
     * Float copy; the argument order matches copyByteRangeInto.
     */
    public static void copyFloatRange(float[] array, int destinationOffset, float[] destination, int startIndex, int endIndex) {
        RuntimeChecks.checkNotNullParameter(array, "<this>");
        RuntimeChecks.checkNotNullParameter(destination, "destination");
        System.arraycopy(array, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    /**
     * Long copy; the argument order matches copyCharRange and copyObjectRange.
     */
    public static void copyLongRange(long[] array, long[] destination, int destinationOffset, int startIndex, int endIndex) {
        RuntimeChecks.checkNotNullParameter(array, "<this>");
        RuntimeChecks.checkNotNullParameter(destination, "destination");
        System.arraycopy(array, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    /**
     * Object copy; copyObjectRangeWithDefaults delegates here.
     */
    public static void copyObjectRange(Object[] array, Object[] destination, int destinationOffset, int startIndex, int endIndex) {
        RuntimeChecks.checkNotNullParameter(array, "<this>");
        RuntimeChecks.checkNotNullParameter(destination, "destination");
        System.arraycopy(array, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    /**
     * Bit 2 resets destinationOffset to 0 and bit 8 sets endIndex to the array length. The start
     * index is always 0, so the copy begins at the first element.
     */
    public static void copyIntRangeWithDefaults(int destinationOffset, int endIndex, int[] array, int[] destination, int mask) {
        if ((mask & 2) != 0) {
            destinationOffset = 0;
        }
        if ((mask & 8) != 0) {
            endIndex = array.length;
        }
        copyIntRange(destinationOffset, 0, array, destination, endIndex);
    }

    /**
     * Bit 4 resets startIndex to 0. The destination offset is always 0, and endIndex has no
     * default, so the caller must always supply it.
     */
    public static void copyByteRangeWithDefaults(byte[] array, int startIndex, byte[] destination, int endIndex, int mask) {
        if ((mask & 4) != 0) {
            startIndex = 0;
        }
        copyByteRangeInto(array, 0, destination, startIndex, endIndex);
    }

    /**
     * Bit 2 resets destinationOffset to 0 and bit 8 sets endIndex to the array length; the start
     * is always 0.
     */
    public static void copyFloatRangeWithDefaults(float[] array, int destinationOffset, float[] destination, int endIndex, int mask) {
        if ((mask & 2) != 0) {
            destinationOffset = 0;
        }
        if ((mask & 8) != 0) {
            endIndex = array.length;
        }
        copyFloatRange(array, destinationOffset, destination, 0, endIndex);
    }
}
