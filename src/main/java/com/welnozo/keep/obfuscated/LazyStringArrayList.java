/*
 * A string list whose backing ArrayList may hold String, ByteString or byte[] entries. Reads
 * decode bytes as UTF-8 and, when the bytes are valid UTF-8, store the String back so later reads
 * skip decoding. Mutating methods call checkMutable first; add, addAll, clear and remove also bump
 * modCount, and add and set accept only Strings. remove and set return the old entry decoded
 * without caching it, and asUnmodifiableList exposes the raw entries.
 */
package com.welnozo.keep.obfuscated;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyStringArrayList extends AbstractProtoList implements LazyStringList, RandomAccess {
   static {
       new LazyStringArrayList(10).isMutable = false;
   }
   /**
    * Backing store; an entry is a String, a ByteString, or otherwise treated as byte[] by get,
    * remove and set.
    */
   public final ArrayList list;

    @Override
    public LazyStringList getUnmodifiableView() {
        // A list that is no longer mutable is returned as is; a mutable one is wrapped so the
        // caller cannot change it.
        return this.isMutable ? new UnmodifiableLazyStringList(this) : this;
    }

    public LazyStringArrayList(int capacity) {
      this((ArrayList)(new ArrayList(capacity)));
   }

   /**
    * Stores the given ArrayList itself, not a copy, so changes made through it show in this list.
    */
   public LazyStringArrayList(ArrayList list) {
      this.list = list;
   }

   @Override
   public void add(int index, Object element) {
      // The cast makes non-String elements fail with ClassCastException before the mutability
      // check.
      element = (String)element;
      this.checkMutable();
      this.list.add(index, element);
      ++this.modCount;
   }

   @Override
   public boolean addAll(int index, Collection<?> collection) {
      this.checkMutable();
      // A LazyStringList source is read through asUnmodifiableList; for this class that view
      // yields the raw entries, so ByteString and byte[] entries are copied without decoding.
      if (collection instanceof LazyStringList) {
         collection = ((LazyStringList)collection).asUnmodifiableList();
      }

      boolean changed = this.list.addAll(index, collection);
      // modCount grows even when the collection was empty and nothing changed.
      ++this.modCount;
      return changed;
   }

   @Override
   public boolean addAll(Collection<?> collection) {
      return this.addAll(this.list.size(), collection);
   }

   @Override
   public void clear() {
      this.checkMutable();
      this.list.clear();
      ++this.modCount;
   }

   @Override
   public ValueSource3 mutableCopyWithCapacity(int capacity) {
      // The capacity must cover the current entries: size 3 with capacity 5 gives a new list
      // holding the same three raw entries, while capacity 2 throws IllegalArgumentException.
      if (capacity >= this.list.size()) {
         ArrayList copy = new ArrayList(capacity);
         copy.addAll(this.list);
         return new LazyStringArrayList(copy);
      } else {
         throw new IllegalArgumentException();
      }
   }

   @Override
   public Object get(int index) {
      Object element = this.list.get(index);
      Object result;
      if (element instanceof String) {
         result = element;
      } else if (element instanceof ByteString) {
         ByteString bytes = (ByteString)element;
         String text;
         // An empty ByteString decodes to the empty string without touching its array.
         if (bytes.size() == 0) {
            text = "";
         } else {
            text = new String(bytes.bytes, bytes.getOffset(), bytes.size(), ProtoUtil.UTF8);
         }

         int end = bytes.getOffset();
         // end is one past the last byte: offset 4 and size 6 give 10.
         end = bytes.size() + end;
         // the decoded string replaces the bytes only when they are valid UTF-8
         if (Utf8Utils.processor.readInto(bytes.bytes, bytes.getOffset(), end) == 0) {
            // The cached String replaces the ByteString, so the next get at this index returns it
            // directly.
            this.list.set(index, text);
         }

         result = text;
      } else {
         // Any entry that is neither a String nor a ByteString is taken to be a byte array.
         byte[] raw = (byte[])element;
         String text = new String(raw, ProtoUtil.UTF8);
         if (Utf8Utils.processor.readInto(raw, 0, raw.length) == 0) {
            this.list.set(index, text);
         }

         result = text;
      }

      return result;
   }

   @Override
   public List<?> asUnmodifiableList() {
      return Collections.unmodifiableList(this.list);
   }

   @Override
   public Object remove(int index) {
      this.checkMutable();
      // The removed entry is decoded only for the return value; nothing is cached since it has
      // left the list.
      Object removed = this.list.remove(index);
      ++this.modCount;
      Object result;
      if (removed instanceof String) {
         result = removed;
      } else if (removed instanceof ByteString) {
         ByteString bytes = (ByteString)removed;
         if (bytes.size() == 0) {
            result = "";
         } else {
            result = new String(bytes.bytes, bytes.getOffset(), bytes.size(), ProtoUtil.UTF8);
         }
      } else {
         result = new String((byte[])removed, ProtoUtil.UTF8);
      }

      return result;
   }

   @Override
   public Object set(int index, Object element) {
      element = (String)element;
      this.checkMutable();
      // Returns the replaced entry, decoded the same way as in remove.
      Object previous = this.list.set(index, element);
      Object result;
      if (previous instanceof String) {
         result = previous;
      } else if (previous instanceof ByteString) {
         ByteString bytes = (ByteString)previous;
         if (bytes.size() == 0) {
            result = "";
         } else {
            result = new String(bytes.bytes, bytes.getOffset(), bytes.size(), ProtoUtil.UTF8);
         }
      } else {
         result = new String((byte[])previous, ProtoUtil.UTF8);
      }

      return result;
   }

   @Override
   public int size() {
      return this.list.size();
   }
}
