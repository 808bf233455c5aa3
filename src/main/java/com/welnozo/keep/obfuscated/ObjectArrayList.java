/*
 * A list of arbitrary objects over an ArrayList, with a shared EMPTY_LIST that is not mutable;
 * add, remove and set call checkMutable first and then bump modCount.
 */
package com.welnozo.keep.obfuscated;

import java.util.ArrayList;

public final class ObjectArrayList extends AbstractProtoList {
   /**
    * Shared empty instance, marked not mutable in the static block below so it can be handed out
    * to many users.
    */
   public static final ObjectArrayList EMPTY_LIST = new ObjectArrayList(new ArrayList<>(10));
   public final ArrayList list;

   static {
       EMPTY_LIST.isMutable = false;
   }

   public ObjectArrayList(ArrayList list) {
      this.list = list;
   }

   @Override
   public void add(int index, Object element) {
      this.checkMutable();
      this.list.add(index, element);
      ++this.modCount;
   }

   @Override
   public ValueSource3 mutableCopyWithCapacity(int capacity) {
      // A capacity below the current size throws IllegalArgumentException; otherwise the copy
      // holds the same element references in a new ArrayList of that capacity.
      if (capacity >= this.list.size()) {
         ArrayList copy = new ArrayList(capacity);
         copy.addAll(this.list);
         return new ObjectArrayList(copy);
      } else {
         throw new IllegalArgumentException();
      }
   }

   @Override
   public Object get(int index) {
      return this.list.get(index);
   }

   @Override
   public Object remove(int index) {
      this.checkMutable();
      Object removed = this.list.remove(index);
      ++this.modCount;
      return removed;
   }

   @Override
   public Object set(int index, Object element) {
      this.checkMutable();
      Object previous = this.list.set(index, element);
      ++this.modCount;
      return previous;
   }

   @Override
   public int size() {
      return this.list.size();
   }
}
