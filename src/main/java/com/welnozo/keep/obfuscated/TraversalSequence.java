/*
 * Iterable with two kinds of source, chosen by kind: a file tree walked bottom-up, or a chain of
 * values built from an initial-value factory and a next-value callback. iterator builds a new
 * iterator object on every call instead of sharing one.
 */
package com.welnozo.keep.obfuscated;

import java.io.File;
import java.io.Serializable;
import java.util.Iterator;

public final class TraversalSequence implements ItemIterable {
    public final int kind;
    public final Serializable source;
    public final Object strategy;

    public TraversalSequence(File file) {
        kind = 0;
        TraversalDirection traversalDirection = TraversalDirection.BOTTOM_UP;
        this.source = file;
        this.strategy = traversalDirection;
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                return new FileTreeIterator2(this);
            default:
                return new TraversalIterator(this);
        }
    }

    public TraversalSequence(ComposeNodeFactory composeNodeFactory, Callback2 callback2) {
        kind = 1;
        Checks.checkNotNullParameter(composeNodeFactory, "getInitialValue");
        Checks.checkNotNullParameter(callback2, "getNextValue");
        // This cast fails unless the factory passed in is a ComposeLambda.
        this.source = (ComposeLambda) composeNodeFactory;
        this.strategy = callback2;
    }
}
