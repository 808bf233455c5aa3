package com.welnozo.keep.obfuscated;

/**
 * A segment of a buffer.
 *
 * <p>Segments are linked to the following and preceding segments through {@code next} and
 * {@code prev}, forming a circularly-linked list.
 *
 * <p>The underlying byte array of a segment may be shared with other segments (see
 * {@link #sharedCopy()}). Only the owner segment is allowed to write into it.
 */
public final class Segment {
    /**
     * Segments made with the no-arg constructor hold 8192 bytes.
     */
    public final byte[] data;

    /**
     * The index of the first byte of readable data.
     */
    public int pos;

    /**
     * The index of the first byte of writable data after [pos].
     */
    public int limit;

    /** True if other segments use the same byte array.  */
    public boolean shared;

    /** True if this segment owns the byte array and can append to it, extending [limit].  */
    public final boolean owner;

    /** Next segment in a linked or circularly-linked list.  */
    public Segment next;

    /** Previous segment in a circularly-linked list.  */
    public Segment prev;

    /**
     * A new segment is empty (pos = limit = 0), owns its array and is not shared.
     */
    public Segment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    public Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        Checks.checkNotNullParameter(data, "data");
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

    // 从链表中移除当前Segment，返回其后继（若只剩自身则返回null）
    public final Segment pop() {
        // The segment must be linked into a circular list. Both neighbours are dereferenced, so a
        // detached segment fails here.
        Segment result = next != this ? next : null;
        Segment previous = prev;
        Checks.checkNotNull(previous);
        previous.next = next;
        Segment following = next;
        Checks.checkNotNull(following);
        following.prev = prev;
        // Clearing both links leaves the removed segment detached and ready to be pushed again.
        next = null;
        prev = null;
        return result;
    }

    // 将指定Segment插入到当前Segment之后
    public final void push(Segment segment) {
        Checks.checkNotNullParameter(segment, "segment");
        // This segment must already be linked: next must be non-null. A lone segment in a ring
        // points to itself.
        segment.prev = this;
        segment.next = next;
        Segment following = next;
        Checks.checkNotNull(following);
        following.prev = segment;
        next = segment;
    }

    // 返回当前Segment的共享拷贝，该拷贝与当前Segment指向相同的字节数组
    public final Segment sharedCopy() {
        // Marking this segment shared stops it from compacting its array later. The copy is not an
        // owner, so it can never be written.
        shared = true;
        return new Segment(data, pos, limit, true, false);
    }

    /**
     * 将指定数量的字节从当前 Segment 移动到接收 Segment。
     */
    public final void writeTo(Segment sink, int byteCount) {
        Checks.checkNotNullParameter(sink, "sink");
        // 检查调用者是否有权限写入该 Segment
        if (!sink.owner) {
            throw new IllegalStateException("only owner can write");
        }
        // 检查是否需要压缩接收器的数据
        if ((sink.limit + byteCount) > 8192) {
            // 如果接收器是共享的，抛出异常
            if (sink.shared) {
                throw new IllegalArgumentException();
            }
            // Even with the prefix reclaimed, the readable bytes plus byteCount must fit. For
            // example, pos 100, limit 8000 and byteCount 300 needs 8200 and throws.
            if ((sink.limit + byteCount - sink.pos) > 8192) {
                throw new IllegalArgumentException();
            }
            // 压缩数据
            ArrayUtils.copyIntoDefault(
                    sink.data,
                    sink.pos,
                    sink.data,
                    sink.limit,
                    2);
            // 更新接收器的限制和位置
            sink.limit -= sink.pos;
            sink.pos = 0;
        }
        // 将数据从当前Segment的字节数组复制到接收器的字节数组
        ArrayUtils.copyInto(
                data,
                sink.limit,
                sink.data,
                pos,
                pos + byteCount);
        // Both cursors advance by byteCount: the sink gains the bytes and this segment loses them.
        sink.limit += byteCount;
        pos += byteCount;
    }
}
