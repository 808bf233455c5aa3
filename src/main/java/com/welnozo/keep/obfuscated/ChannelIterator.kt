/*
 * Iterator over a channel whose hasNext may suspend, unlike next.
 */
package com.welnozo.keep.obfuscated

public interface ChannelIterator<out E>{
    public operator fun next(): E
    public suspend operator fun hasNext(): Boolean
}
