/*
 * Static helpers for byte and text codecs: bounds and index checks that build descriptive
 * exceptions, hex and token formatting, a cubic easing curve and a coroutine start helper. The
 * largest piece is buildOptions. It sorts the given byte strings and maps each sorted position
 * back to its caller index. It then drops options hidden behind an earlier, shorter prefix and has
 * buildTrieRecursive write a flat int trie into a DataBuffer. buildOptions reads that buffer back
 * into an int array and pairs it with a copy of the options in caller order. All members shown are
 * static, so the abstract class is never needed as an instance.
 */
package com.welnozo.keep.obfuscated;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public abstract class CodecUtils implements ByteCodec {
   /**
    * Shared instances reused by callers instead of creating new empty arrays or defaults each
    * time.
    */
   public static final CodecDefaults DEFAULT = new CodecDefaults();
   public static final StateChannel[] EMPTY_ARRAY = new StateChannel[0];

   /**
    * Compares byteCount bytes from the two offsets without bounds checks, so an out-of-range
    * offset surfaces as ArrayIndexOutOfBoundsException; a byteCount of zero or less returns true.
    */
   public static final boolean arrayRangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
      Intrinsics.checkNotNullParameter(a, "a");
      Intrinsics.checkNotNullParameter(b, "b");
      for (int index = 0; index < byteCount; index++) {
         if (a[index + aOffset] != b[index + bOffset]) {
            return false;
         }
      }
      return true;
   }

   // Writes the trie node for the sorted byte strings in [fromIndex, toIndex) into node.
   public static void buildTrieRecursive(long nodeOffset, DataBuffer node, int byteStringOffset, ArrayList byteStrings, int fromIndex, int toIndex, ArrayList indexes) {
      // The range must be non-empty, and every string in it must have at least byteStringOffset
      // bytes.
      if (fromIndex >= toIndex) {
         throw new IllegalArgumentException("Failed requirement.");
      }
      for (int index = fromIndex; index < toIndex; index++) {
         if (((ByteSequence) byteStrings.get(index)).size() < byteStringOffset) {
            throw new IllegalArgumentException("Failed requirement.");
         }
      }
      ByteSequence from = (ByteSequence) byteStrings.get(fromIndex);
      ByteSequence to = (ByteSequence) byteStrings.get(toIndex - 1);
      int prefixIndex;
      // Sorting puts a string that ends exactly at this offset first in its range; its caller
      // index becomes this node's prefix match, and -1 means none.
      if (byteStringOffset == from.size()) {
         prefixIndex = ((Number) indexes.get(fromIndex)).intValue();
         fromIndex++;
         from = (ByteSequence) byteStrings.get(fromIndex);
      } else {
         prefixIndex = -1;
      }
      if (from.getByte(byteStringOffset) != to.getByte(byteStringOffset)) {
         // Several different bytes at this offset: write a select node.
         int selectChoiceCount = 1;
         for (int index = fromIndex + 1; index < toIndex; index++) {
            if (((ByteSequence) byteStrings.get(index - 1)).getByte(byteStringOffset) != ((ByteSequence) byteStrings.get(index)).getByte(byteStringOffset)) {
               selectChoiceCount++;
            }
         }
         // Children are laid out after this node, so their start in ints is nodeOffset plus the
         // ints already in node (earlier siblings), plus 2 header ints and one byte and one result
         // per choice; at offset 0 in an empty buffer with 3 choices the children start at 8.
         long childNodesOffset = node.size / 4 + nodeOffset + 2 + selectChoiceCount * 2;
         node.writeInt(selectChoiceCount);
         node.writeInt(prefixIndex);
         for (int index = fromIndex; index < toIndex; index++) {
            byte rangeByte = ((ByteSequence) byteStrings.get(index)).getByte(byteStringOffset);
            if (index == fromIndex || rangeByte != ((ByteSequence) byteStrings.get(index - 1)).getByte(byteStringOffset)) {
               node.writeInt(rangeByte & 0xff);
            }
         }
         DataBuffer childNodes = new DataBuffer();
         int rangeEnd;
         for (; fromIndex < toIndex; fromIndex = rangeEnd) {
            byte rangeByte = ((ByteSequence) byteStrings.get(fromIndex)).getByte(byteStringOffset);
            int scan;
            int rangeStart = scan = fromIndex + 1;
            while (true) {
               if (scan >= toIndex) {
                  rangeEnd = toIndex;
                  break;
               }
               if (rangeByte != ((ByteSequence) byteStrings.get(scan)).getByte(byteStringOffset)) {
                  rangeEnd = scan;
                  break;
               }
               scan++;
            }
            // This is a leaf when exactly one string has this byte and it ends right after it, so
            // its caller index is stored directly.
            if (rangeStart == rangeEnd && byteStringOffset + 1 == ((ByteSequence) byteStrings.get(fromIndex)).size()) {
               node.writeInt(((Number) indexes.get(fromIndex)).intValue());
            } else {
               // A child pointer is stored as a negative int position so readers can tell it from
               // a non-negative option index; childNodes.size/4 skips subtrees of earlier choices.
               node.writeInt((int) (childNodes.size / 4 + childNodesOffset) * -1);
               buildTrieRecursive(childNodesOffset, childNodes, byteStringOffset + 1, byteStrings, fromIndex, rangeEnd, indexes);
            }
         }
         node.writeAll(childNodes);
      } else {
         // All byte strings share the bytes from here: write a scan node.
         int min = Math.min(from.size(), to.size());
         int scanByteCount = 0;
         for (int index = byteStringOffset; index < min && from.getByte(index) == to.getByte(index); index++) {
            scanByteCount++;
         }
         // A scan node takes 2 header ints, one int per scanned byte and a single result int.
         long childNodesOffset = node.size / 4 + nodeOffset + 2 + scanByteCount + 1L;
         // The negative count marks a scan node, while a select node stores a positive choice
         // count.
         node.writeInt(-scanByteCount);
         node.writeInt(prefixIndex);
         int scanEnd = scanByteCount + byteStringOffset;
         for (; byteStringOffset < scanEnd; byteStringOffset++) {
            node.writeInt(from.getByte(byteStringOffset) & 0xff);
         }
         // A lone remaining string must end exactly where the scan ends and becomes a leaf;
         // several strings still differ after scanEnd and get a child node starting there.
         if (fromIndex + 1 == toIndex) {
            if (scanEnd != ((ByteSequence) byteStrings.get(fromIndex)).size()) {
               throw new IllegalStateException("Check failed.");
            }
            node.writeInt(((Number) indexes.get(fromIndex)).intValue());
         } else {
            DataBuffer childNodes = new DataBuffer();
            node.writeInt((int) (childNodes.size / 4 + childNodesOffset) * -1);
            buildTrieRecursive(childNodesOffset, childNodes, scanEnd, byteStrings, fromIndex, toIndex, indexes);
            node.writeAll(childNodes);
         }
      }
   }

   /**
    * Characters below '~' are looked up in CharTokenTable.TABLE; every other character maps to
    * token class 0.
    */
   public static final byte charToTokenClass(char c) {
      return c < '~' ? CharTokenTable.TABLE[c] : (byte) 0;
   }

   public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
      // OR-ing offset and byteCount tests both for a negative sign at once; for example size=10,
      // offset=8, byteCount=3 fails because only 2 bytes remain.
      if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
         throw new ArrayIndexOutOfBoundsException(StringBuilders.build("size=", size, " offset=").append(offset).append(" byteCount=")
               .append(byteCount).toString());
      }
   }

   /**
    * Ignores null and swallows IOException from close, so cleanup never throws a checked
    * exception.
    */
   public static void closeQuietly(Closeable closeable) {
      if (closeable != null) {
         try {
            closeable.close();
         } catch (IOException e) {}
      }
   }

   // Cubic ease-in-out starting at 0.
   public static float cubicEaseInOut(float time, float change, float duration) {
      float progress = time / (duration / 2.0F);
      float halfChange = change / 2.0F;
      float value;
      // The first half of the duration rises as a cube to halfChange; the second half mirrors it,
      // so time=duration gives progress 2, shifted 0 and a result equal to change.
      if (progress < 1.0F) {
         value = halfChange * progress * progress * progress + 0.0F;
      } else {
         float shifted = progress - 2.0F;
         value = (shifted * shifted * shifted + 2.0F) * halfChange + 0.0F;
      }
      return value;
   }

   /**
    * Returns the serializer unchanged when its descriptor already allows null; otherwise it wraps
    * the serializer in NullableWrapper.
    */
   public static final StateChannel nullable(StateChannel serializer) {
      Intrinsics.checkNotNullParameter(serializer, "<this>");
      return !serializer.getDescriptor().isNullable() ? new NullableWrapper(serializer) : serializer;
   }

   /**
    * CLOSED is a sentinel stored where a segment would be; this helper and isClosed tell the two
    * cases apart by identity.
    */
   public static final QueueSegment getSegment(Object value) {
      if (value == SegmentSentinels.CLOSED) {
         throw new IllegalStateException("Does not contain segment");
      }
      return (QueueSegment) value;
   }

   public static final boolean isClosed(Object value) {
      return value == SegmentSentinels.CLOSED;
   }

   public static TrieOptions buildOptions(ByteSequence... byteStrings) {
      int length = byteStrings.length;
      int index = 0;
      // With no options the trie is a select node with zero choices and no prefix match, so
      // nothing ever matches.
      if (length == 0) {
         ByteSequence[] empty = new ByteSequence[0];
         int[] trie = {0, -1};
         return new TrieOptions(empty, trie);
      }
      ArrayList list = ArrayUtils.toMutableList(byteStrings);
      ListSorting.sort(list);
      int size = list.size();
      ArrayList indexes = new ArrayList<>(size);
      for (int position = 0; position < size; position++) {
         indexes.add(Integer.valueOf(-1));
      }
      // indexes maps each sorted position to the option's position in the caller's array, found by
      // binary search in the sorted list.
      int callerIndex = 0;
      for (ByteSequence byteString : byteStrings) {
         indexes.set(ListSearch.binarySearch(list, byteString), callerIndex);
         callerIndex++;
      }
      // Sorting places the shortest prefix-free string first, so checking the first entry alone is
      // enough to reject an empty option.
      if (((ByteSequence) list.get(0)).size() <= 0) {
         throw new IllegalArgumentException("the empty byte string is not a supported option");
      }
      // Drop options that can never match because an earlier option is their prefix.
      int next;
      for (int prefixPosition = 0; prefixPosition < list.size(); prefixPosition = next) {
         ByteSequence prefix = (ByteSequence) list.get(prefixPosition);
         int position;
         next = position = prefixPosition + 1;
         // Strings that start with prefix sit right after it in sorted order, so the scan stops at
         // the first one that doesn't.
         while (position < list.size()) {
            ByteSequence byteString = (ByteSequence) list.get(position);
            Intrinsics.checkNotNullParameter(prefix, "prefix");
            if (!byteString.rangeEquals(0, prefix, prefix.size())) {
               break;
            }
            if (byteString.size() == prefix.size()) {
               String message = ("duplicate option: " + byteString).toString();
               throw new IllegalArgumentException(message);
            }
            // A longer string is dropped only when the caller listed it after its prefix; options
            // ("ab", "abc") drop "abc", while ("abc", "ab") keep both.
            if (((Number) indexes.get(position)).intValue() > ((Number) indexes.get(prefixPosition)).intValue()) {
               list.remove(position);
               indexes.remove(position);
               continue;
            }
            position++;
         }
      }
      DataBuffer trieBytes = new DataBuffer();
      buildTrieRecursive(0L, trieBytes, 0, list, 0, list.size(), indexes);
      // The buffer holds the trie as 4-byte ints written in order, so it is read back the same
      // way.
      int trieSize = (int) (trieBytes.size / 4);
      int[] trie = new int[trieSize];
      for (; index < trieSize; index++) {
         trie[index] = trieBytes.readInt();
      }
      // The returned options keep caller order and include pruned entries, because trie leaves
      // store caller indexes.
      Object[] copy = Arrays.copyOf(byteStrings, byteStrings.length);
      Intrinsics.checkNotNullExpressionValue(copy, "copyOf(...)");
      ByteSequence[] options = (ByteSequence[]) copy;
      return new TrieOptions(options, trie);
   }

   public static final String toHexString(byte value) {
      char[] digits = HexDigits.DIGITS;
      // Masking after the shift stops sign extension from reaching the digit lookup, so (byte) -1
      // yields digits[15] twice.
      char[] chars = {digits[value >> 4 & 0xf], digits[value & 0xf]};
      return new String(chars);
   }

   /**
    * Codes not listed here, and anything other than 127, are reported as a valid token.
    */
   public static final String describeToken(byte token) {
      String description;
      if (token == 1) {
         description = "quotation mark '\"'";
      } else if (token == 2) {
         description = "string escape sequence '\\'";
      } else if (token == 4) {
         description = "comma ','";
      } else if (token == 5) {
         description = "colon ':'";
      } else if (token == 6) {
         description = "start of the object '{'";
      } else if (token == 7) {
         description = "end of the object '}'";
      } else if (token == 8) {
         description = "start of the array '['";
      } else if (token == 9) {
         description = "end of the array ']'";
      } else if (token == 10) {
         description = "end of the input";
      } else if (token == 127) {
         description = "invalid token";
      } else {
         description = "valid token";
      }

      return description;
   }

   /**
    * Runs block at once in the caller's thread. If it suspends, the suspension marker is returned.
    * Otherwise the result completes the coroutine, a failure rethrows its cause, and a normal
    * state is unboxed. If the coroutine is still waiting on children, the marker is returned as
    * well.
    */
   public static final Object startUndispatchedOrReturn(ScopedCoroutine coroutine, ScopedCoroutine receiver, SuspendFunction2 block) {
      try {
         Object result;
         try {
            // Any exception thrown by block is captured as a FailedCompletion rather than
            // propagated directly.
            FunctionArity.checkArity(2, block);
            result = block.invoke(receiver, coroutine);
         } catch (Throwable e) {
            result = new FailedCompletion(false, e);
         }
         Object outcome = CoroutineMarkers.COROUTINE_SUSPENDED;
         if (result != outcome) {
            Object state = coroutine.makeCompletingOnce(result);
            if (state != JobStates.COMPLETING_WAITING_CHILDREN) {
               if (state instanceof FailedCompletion) {
                  throw ((FailedCompletion) state).cause;
               }
               outcome = JobStates.unboxState(state);
            }
         }
         return outcome;
      } catch (Throwable undeclared) {
         throw sneakyThrow(undeclared);
      }
   }

   /**
    * first must be the same length as second or one char longer; for example "ace" and "bd" give
    * "abcde".
    */
   public static String interleave(String first, String second) {
      int difference = first.length() - second.length();
      if (difference < 0 || difference > 1) {
         throw new IllegalArgumentException("Invalid input received");
      }
      int length = first.length();
      int capacity = second.length() + length;
      StringBuilder builder = new StringBuilder(capacity);
      for (int index = 0; index < first.length(); index++) {
         builder.append(first.charAt(index));
         if (second.length() > index) {
            builder.append(second.charAt(index));
         }
      }
      return builder.toString();
   }

   /**
    * A negative size is only reported when index is non-negative; a negative index always gets the
    * "must not be negative" message.
    */
   public static void checkElementIndex(int index, int size) {
      if (index >= 0 && index < size) {
         return;
      }
      String message;
      if (index >= 0) {
         if (size < 0) {
            String sizeMessage = StringFormatter.concat("negative size: ", size);
            throw new IllegalArgumentException(sizeMessage);
         }
         message = MessageFormatter.format("%s (%s) must be less than size (%s)", "index", index, size);
      } else {
         message = MessageFormatter.format("%s (%s) must not be negative", "index", index);
      }
      throw new IndexOutOfBoundsException(message);
   }

   /**
    * The message names the first bad bound: start outside [0, size], then end outside [0, size],
    * else end before start.
    */
   public static void checkPositionIndexes(int start, int end, int size) {
      if (start < 0 || end < start || end > size) {
         throw new IndexOutOfBoundsException(start >= 0 && start <= size
               ? end >= 0 && end <= size
               ? MessageFormatter.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(end),
               Integer.valueOf(start)) : badPositionIndex(end, size, "end index") : badPositionIndex(start, size, "start index"));
      }
   }

   /**
    * Builds the message for a single bad position, and throws IllegalArgumentException instead
    * when size itself is negative.
    */
   public static String badPositionIndex(int index, int size, String description) {
      if (index < 0) {
         return MessageFormatter.format("%s (%s) must not be negative", description, index);
      }
      if (size < 0) {
         throw new IllegalArgumentException(StringFormatter.concat("negative size: ", size));
      }
      return MessageFormatter.format("%s (%s) must not be greater than size (%s)", description, index, size);
   }

   /**
    * The unchecked cast lets any Throwable, checked ones included, be rethrown without a throws
    * clause; the declared return type lets callers write throw sneakyThrow(e).
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
