/*
 * Shared empty page source: moving to the previous or next page from any page number returns this
 * same instance, and iterating it yields no items.
 */
package com.welnozo.keep.obfuscated;

import java.util.Iterator;
import kotlin.collections.EmptyIterator;

public final class EmptyIterable implements ItemIterable, PageRangeSource {
    public static final EmptyIterable INSTANCE = new EmptyIterable();

    @Override
    public final ItemIterable previousPage(int page) {
        return INSTANCE;
    }

    @Override
    public final ItemIterable nextPage(int page) {
        return INSTANCE;
    }

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
