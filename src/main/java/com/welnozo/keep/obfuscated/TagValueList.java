/*
 * Parallel tags and values arrays with a count. Only a list marked mutable can append. equals and
 * hashCode read just the first size entries, so spare capacity never matters.
 */
package com.welnozo.keep.obfuscated;

import java.util.Arrays;

/**
 * A growable array of (tag, value) pairs.
 */
public final class TagValueList {

  /**
   * The shared empty instance is immutable, so append on it throws UnsupportedOperationException.
   */
  public static final TagValueList EMPTY = new TagValueList(0, new int[0], new Object[0], false);

  public Object[] values;

  public int size;

  public int[] tags;

  public boolean mutable;

  public TagValueList(int size, int[] tags, Object[] values, boolean mutable) {
    this.size = size;
    this.tags = tags;
    this.values = values;
    this.mutable = mutable;
  }

  public static TagValueList newMutable() {
    return new TagValueList(0, new int[8], new Object[8], true);
  }

  public final void append(int tag, Object value) {
    if (!mutable) {
      throw new UnsupportedOperationException();
    }
    if (size == tags.length) {
      // Below 4 entries growth adds 8 slots, otherwise half the size. Example: newMutable starts
      // with 8 slots, so the ninth append grows to 8+4 = 12 and the thirteenth to 12+6 = 18.
      int n = size + (size < 4 ? 8 : size >> 1);
      tags = Arrays.copyOf(tags, n);
      values = Arrays.copyOf(values, n);
    }
    tags[size] = tag;
    values[size] = value;
    size += 1;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (!(obj instanceof TagValueList)) {
      return false;
    }
    TagValueList other = (TagValueList) obj;
    if (size != other.size) {
      return false;
    }
    for (int i = 0; i < size; i++) {
      if (tags[i] != other.tags[i]) {
        return false;
      }
    }
    for (int i = 0; i < size; i++) {
      // Values are compared with equals, so every stored value must be non-null for equals and
      // hashCode to work.
      if (!values[i].equals(other.values[i])) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = 17;
    result = 31 * result + size;
    int tagsHash = 17;
    for (int i = 0; i < size; i++) {
      tagsHash = tagsHash * 31 + tags[i];
    }
    result = 31 * result + tagsHash;
    int valuesHash = 17;
    for (int i = 0; i < size; i++) {
      valuesHash = valuesHash * 31 + values[i].hashCode();
    }
    result = 31 * result + valuesHash;
    return result;
  }
}
