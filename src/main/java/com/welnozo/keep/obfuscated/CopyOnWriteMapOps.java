/*
 * Implements ChannelOps over Wc0 maps. take copies the static Wc0.b, and replace merges a second
 * map into the current one, first copying the current map when its flag a is false. find clears
 * that flag and contains reports its negation. offerItem and remove just cast their argument back.
 */
package com.welnozo.keep.obfuscated;

import java.util.AbstractMap;

public final class CopyOnWriteMapOps implements ChannelOps {
    @Override
    public final Wc0 take() {
        Wc0 copy;
        AbstractMap empty = Wc0.b;
        if (empty.isEmpty()) {
            copy = new Wc0();
        } else {
            copy = new Wc0(empty);
            copy.a = true;
        }
        return copy;
    }

    @Override
    public final Wc0 offerItem(Object value) {
        return (Wc0) value;
    }

    @Override
    public final Wc0 replace(Object current, Object value) {
        Wc0 copy;
        Wc0 it = (Wc0) current;
        AbstractMap map = (Wc0) value;
        // An empty incoming map leaves current untouched and returns it without making a copy.
        if (!map.isEmpty()) {
            if (!it.a) {
                if (it.isEmpty()) {
                    copy = new Wc0();
                } else {
                    copy = new Wc0(it);
                    copy.a = true;
                }
                it = copy;
            }
            it.a();
            if (!map.isEmpty())
                it.putAll(map);
        }
        return it;
    }

    @Override
    public final void clear() {
        throw new NoSuchMethodError();
    }

    @Override
    public final Object find(Object value) {
        Wc0 it = (Wc0) value;
        it.a = false;
        return value;
    }

    @Override
    public final boolean contains(Object value) {
        return !((Wc0) value).a;
    }

    @Override
    public final Wc0 remove(Object value) {
        Wc0 it = (Wc0) value;
        return it;
    }
}
