/*
 * Exposes one slot of a FlagSet's parallel keys and values arrays as a Map.Entry that reads and
 * writes straight through to the map, so a change made through the entry shows up in the map
 * itself. Equality and hashing follow the Map.Entry rules: both key and value are compared, and
 * the hash is the key hash XOR the value hash.
 */
package com.welnozo.keep.obfuscated;

import java.util.Map;

public final class ArrayMapEntry implements Map.Entry, ContentLoader.ContentLoaderListener {
    public final FlagSet map;
    public final int index;

    public ArrayMapEntry(FlagSet flagSet, int i) {
        Intrinsics.checkNotNullParameter(flagSet, "map");
        this.map = flagSet;
        this.index = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            if (Intrinsics.areEqual(entry.getKey(), getKey()) && Intrinsics.areEqual(entry.getValue(), getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object getKey() {
        // Reads the key live from the map, so the entry reflects whatever currently sits at index
        // rather than a snapshot.
        return this.map.keys[this.index];
    }

    @Override
    public final Object getValue() {
        Object[] objArr = this.map.values;
        Intrinsics.checkNotNull(objArr);
        return objArr[this.index];
    }

    @Override
    public final int hashCode() {
        Object key = getKey();
        int hashCode = key != null ? key.hashCode() : 0;
        Object value = getValue();
        // A null key or value counts as hash 0, so an entry whose key and value are both null
        // hashes to 0.
        return (value != null ? value.hashCode() : 0) ^ hashCode;
    }

    @Override
    public final Object setValue(Object obj) {
        FlagSet flagSet = this.map;
        // The map must be put into a writable state before the slot is changed.
        flagSet.ensureWritable();
        Object[] objArr2 = flagSet.values;
        // The values array is created lazily on the first write and sized to match keys, so index
        // is in range for both arrays. For example, with 8 keys a fresh 8-slot array of nulls is
        // made and only this slot is filled.
        if (objArr2 == null) {
            int length = flagSet.keys.length;
            if (length < 0) {
                throw new IllegalArgumentException("capacity must be non-negative.");
            }
            Object[] objArr3 = new Object[length];
            objArr2 = objArr3;
            flagSet.values = objArr2;
        }
        int i = this.index;
        Object obj2 = objArr2[i];
        objArr2[i] = obj;
        // Returns the previous value, which is null when the array was just created.
        return obj2;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getKey());
        sb.append('=');
        sb.append(getValue());
        return sb.toString();
    }
}
