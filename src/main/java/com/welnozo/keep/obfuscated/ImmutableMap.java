/*
 * A LinkedHashMap that can be frozen. clear, put, putAll and remove each call checkMutable first,
 * and it throws UnsupportedOperationException once mutable is false. EMPTY is a shared instance
 * frozen in the static initializer. equals and hashCode treat byte[] values by content rather than
 * identity, so two maps holding equal arrays agree on both.
 */
package com.welnozo.keep.obfuscated;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ImmutableMap extends LinkedHashMap {

    public static final ImmutableMap EMPTY;
    /**
     * Only the no-argument constructor sets this to true; nothing shown sets it back to true after
     * it becomes false.
     */
    public boolean mutable;

    static {

        ImmutableMap immutableMap = new ImmutableMap();
        EMPTY = immutableMap;

        immutableMap.mutable = false;
    }

    public ImmutableMap() {
        this.mutable = true;
    }

    /**
     * A byte array gets a content hash: the seed is the length, then for each signed byte the
     * running value is multiplied by 31 and the byte is added. For {1, 2}: 2*31+1 = 63, then
     * 63*31+2 = 1955.
     */
    public static int hashOf(Object obj) {
        if (obj instanceof byte[]) {

            byte[] bytes = (byte[]) obj;
            Charset charset = ProtoUtil.UTF8;
            int length = bytes.length;
            int length2 = length;
            for (int i = 0; i < length; i++) {

                int i2 = bytes[i];

                length2 = (length2 * 31) + i2;
            }

            // A zero result is replaced by 1, so an empty array hashes to 1.
            return length2 != 0 ? length2 : 1;
        } else if (obj instanceof Tag7) {

            throw new UnsupportedOperationException();
        } else {
            return obj.hashCode();
        }
    }

    public final void checkMutable() {
        if (!this.mutable) {

            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {

        checkMutable();

        super.clear();
    }

    @Override // java.util.LinkedHashMap, java.util.AbstractMap, java.util.Map
    public final Set entrySet() {
        // An empty map returns Collections.emptySet() instead of the live entry view, so the
        // result cannot be modified.
        if (isEmpty()) {

            return Collections.emptySet();
        }
        return super.entrySet();
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final boolean equals(Object obj) {
        if (!(obj instanceof Map)) {
            return false;
        }
        Map map = (Map) obj;
        if (this == map) {
            return true;
        }
        if (size() != map.size()) {
            return false;
        }
        for (Map.Entry entry : (Set<Map.Entry>) entrySet()) {
            if (!map.containsKey(entry.getKey())) {
                return false;
            }
            Object value = entry.getValue();
            Object other = map.get(entry.getKey());
            // byte arrays are compared by content
            boolean same = value instanceof byte[] && other instanceof byte[]
                    ? Arrays.equals((byte[]) value, (byte[]) other) : value.equals(other);
            if (!same) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Sums key hash XOR value hash over all entries, the usual Map shape, but goes through
        // hashOf so that content-equal byte arrays hash alike.
        Iterator it = entrySet().iterator();
        int hash = 0;
        while (it.hasNext()) {
            Map.Entry next = (Map.Entry) it.next();

            int hashOf = hashOf(next.getKey());
            Object value = next.getValue();
            hash += hashOf ^ hashOf(value);
        }
        return hash;
    }

    @Override
    public final Object put(Object obj, Object obj2) {

        checkMutable();

        Charset charset = ProtoUtil.UTF8;
        // getClass() on the key and the value throws NullPointerException for a null before
        // anything is stored.
        obj.getClass();
        obj2.getClass();
        return super.put(obj, obj2);
    }

    @Override
    public final void putAll(Map map) {

        checkMutable();

        // Every key and value is null-checked before super.putAll runs, so one null entry leaves
        // the map unchanged.
        Iterator it = map.keySet().iterator();
        while (it.hasNext()) {

            Object next = it.next();

            Charset charset = ProtoUtil.UTF8;

            next.getClass();
            map.get(next).getClass();
        }

        super.putAll(map);
    }

    @Override
    public final Object remove(Object obj) {

        checkMutable();

        return super.remove(obj);
    }

    /**
     * mutable keeps its default false here, so a copy rejects every later change.
     */
    public ImmutableMap(Map map) {
        super(map);
    }
}
