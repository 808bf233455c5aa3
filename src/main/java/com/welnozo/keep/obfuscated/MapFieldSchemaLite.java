/*
 * Implements MapFieldSchema over MapField by casting its arguments and tracking mutability through
 * the mutable flag. Merging and creation copy a map only when it holds entries, so an empty result
 * is a fresh MapField.
 */
package com.welnozo.keep.obfuscated;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

public final class MapFieldSchemaLite implements MapFieldSchema {
    @Override
    public final MapField asMapField(Object obj) {
        return (MapField) obj;
    }

    @Override
    public final MapField asMutableMap(Object obj) {
        return (MapField) obj;
    }

    @Override
    public final void checkEntries(Object obj, Object obj2) {
        // A non-null obj2 throws ClassCastException; with a null obj2, only an empty map returns
        // normally.
        MapField mapField = (MapField) obj;
        if (obj2 != null) {
            throw new ClassCastException();
        }
        if (mapField.isEmpty()) {
            return;
        }
        Iterator it = mapField.entrySet().iterator();
        if (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            entry.getKey();
            entry.getValue();
            throw new NoSuchMethodError();
        }
    }

    @Override
    public final void forMapMetadata(Object obj) {
        if (obj == null) {
            throw new NoSuchMethodError();
        }
        throw new ClassCastException();
    }

    @Override
    public final boolean isImmutable(Object obj) {
        // A map counts as immutable exactly when its mutable flag is false. makeImmutable clears
        // that flag in place and returns the same object.
        return !((MapField) obj).mutable;
    }

    @Override
    public final Object makeImmutable(Object obj) {
        ((MapField) obj).mutable = false;
        return obj;
    }

    @Override
    public final MapField mergeFrom(Object obj, Object obj2) {
        MapField mapField = (MapField) obj;
        MapField mapField2 = (MapField) obj2;
        // An empty source returns the target unchanged, even when the target is immutable. An
        // immutable target is replaced by a fresh map when it is empty, or by a mutable copy
        // otherwise, so putAll runs on the new object rather than the immutable one.
        if (!mapField2.isEmpty()) {
            if (!mapField.mutable) {
                if (mapField.isEmpty()) {
                    mapField = new MapField();
                } else {
                    mapField = new MapField(mapField);
                    mapField.mutable = true;
                }
            }
            mapField.ensureMutable();
            if (!mapField2.isEmpty()) {
                mapField.putAll(mapField2);
            }
        }
        return mapField;
    }

    @Override
    public final MapField newMapField() {
        MapField mapField;
        AbstractMap map = MapField.EMPTY_MAP;
        // EMPTY_MAP decides the result: a fresh MapField when it is empty, otherwise a mutable
        // MapField built from it.
        if (map.isEmpty()) {
            mapField = new MapField();
        } else {
            mapField = new MapField(map);
            mapField.mutable = true;
        }
        return mapField;
    }
}
