/*
 * Merges list-valued fields of ProtoMessage objects, and also freezes them, by reading and writing
 * each field directly at a memory offset through UnsafeAccess.
 */
package com.welnozo.keep.obfuscated;

import java.util.List;

public final class ListFieldMerger extends MemoryAccessor2 {
  // Appends the source list to the destination list stored at the same offset.
  @Override
  public final void copy(ProtoMessage dest, ProtoMessage src, long offset) {
    ProtoList dst = (ProtoList) UnsafeAccess.getObject(dest, offset);
    List src_list = (ProtoList) UnsafeAccess.getObject(src, offset);
    int dst_size = dst.size();
    int src_size = src_list.size();
    // An append is only needed when both lists have elements. An empty source leaves dst
    // untouched, and an empty dst is replaced by the source list itself below.
    if (dst_size > 0 && src_size > 0) {
      // A frozen list cannot grow, so it is first copied with room for both lists; for example,
      // sizes 2 and 3 give capacity 5.
      if (!dst.isMutable()) {
        dst = dst.mutableCopyWithCapacity(dst_size + src_size);
      }
      dst.addAll(src_list);
    }
    // When dst was empty, the destination ends up holding the very same list object as src, not a
    // copy of it.
    UnsafeAccess.putObject(dest, offset, dst_size > 0 ? dst : src_list);
  }

  @Override
  public final void getReference(Object parent, long offset) {
    ProtoList list = (ProtoList) UnsafeAccess.getObject(parent, offset);
    // Freezes the list in place, so any later merge into it through copy must first allocate a
    // mutable copy.
    list.makeImmutable();
  }
}
