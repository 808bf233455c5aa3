/*
 * Streams Java values as JSON through an Android JsonWriter built around the given BufferedWriter.
 * encodeValue picks a form by runtime type in a fixed order: null, Number, arrays (byte arrays as
 * Base64 text), Collections, String-keyed Maps, a per-class field encoder wrapped in an object, a
 * per-class value encoder, enum names, and finally the fallback encoder. Field encoders call back
 * into add, which names a field and recurses through encodeField. Nested values are therefore
 * written depth-first into one shared JsonWriter. Nothing here closes or flushes that writer.
 */
package com.welnozo.keep.obfuscated;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class JsonValueWriter implements EncoderContext, ResourceOpener {
    /**
     * Read by checkOpen before most writes; it is final and the constructor sets it to true.
     */
    public final boolean open;
    public final JsonWriter jsonWriter;
    /**
     * Keyed by exact runtime class through getClass, so there is no lookup by superclass. These
     * encoders run between beginObject and endObject and add the object's members through this
     * writer.
     */
    public final HashMap<Class<?>, ObjectFieldEncoder> valueEncoders;
    /**
     * Also keyed by exact class. It is consulted only when no field encoder matches, and the
     * encoder writes the whole value itself with no enclosing object.
     */
    public final HashMap<Class<?>, FallbackValueEncoder> typeEncoders;
    public final DefaultObjectEncoder fallbackEncoder;
    /**
     * When true, encodeField drops a field with a null value entirely instead of writing the name
     * followed by null.
     */
    public final boolean ignoreNulls;

    @Override
    public final JsonValueWriter add(Object value, String str) throws IOException {
        encodeField(value, str);
        return this;
    }

    @Override
    public final JsonValueWriter add(long value, String str) throws IOException {
        checkOpen();
        JsonWriter jsonWriter2 = this.jsonWriter;
        jsonWriter2.name(str);
        checkOpen();
        jsonWriter2.value(value);
        return this;
    }

    @Override
    public final JsonValueWriter openStream(String str) throws IOException {
        checkOpen();
        this.jsonWriter.value(str);
        return this;
    }

    @Override
    public final JsonValueWriter openStream(boolean value) throws IOException {
        checkOpen();
        this.jsonWriter.value(value);
        return this;
    }

    public JsonValueWriter(BufferedWriter bufferedWriter, HashMap<Class<?>, ObjectFieldEncoder> map, HashMap<Class<?>, FallbackValueEncoder> map2, DefaultObjectEncoder defaultObjectEncoder, boolean z) {
        this.open = true;
        this.jsonWriter = new JsonWriter(bufferedWriter);
        this.valueEncoders = map;
        this.typeEncoders = map2;
        this.fallbackEncoder = defaultObjectEncoder;
        this.ignoreNulls = z;
    }

    /**
     * Writes one JSON value for obj, recursing into the elements of arrays, collections and maps.
     * Any Throwable, including an IOException from JsonWriter, leaves unchecked through
     * sneakyThrow.
     */
    public final void encodeValue(Object obj) {
        try {
            JsonWriter jsonWriter = this.jsonWriter;
            if (obj == null) {
                jsonWriter.nullValue();
                return;
            }
            // Number is tested before the array and encoder lookups, so boxed numbers never reach
            // the per-class encoders.
            if (obj instanceof Number) {
                jsonWriter.value((Number) obj);
                return;
            }
            boolean isArray = obj.getClass().isArray();
            if (isArray) {
                // A byte[] becomes a single Base64 string rather than a JSON array of numbers.
                if (obj instanceof byte[]) {
                    byte[] bArr = (byte[]) obj;
                    checkOpen();
                    jsonWriter.value(Base64.encodeToString(bArr, 2));
                    return;
                }
                jsonWriter.beginArray();
                // Primitive arrays go element by element through the matching JsonWriter.value
                // overload; for example, new int[]{1, 2} becomes [1,2].
                if (obj instanceof int[]) {
                    for (int i : (int[]) obj) {
                        jsonWriter.value(i);
                    }
                } else if (obj instanceof long[]) {
                    for (long j : (long[]) obj) {
                        checkOpen();
                        jsonWriter.value(j);
                    }
                } else if (obj instanceof double[]) {
                    for (double d : (double[]) obj) {
                        jsonWriter.value(d);
                    }
                } else if (obj instanceof boolean[]) {
                    for (boolean z : (boolean[]) obj) {
                        jsonWriter.value(z);
                    }
                } else if (obj instanceof Number[]) {
                    for (Number n : (Number[]) obj) {
                        encodeValue(n);
                    }
                } else {
                    for (Object obj2 : (Object[]) obj) {
                        encodeValue(obj2);
                    }
                }
                jsonWriter.endArray();
                return;
            }
            if (obj instanceof Collection) {
                jsonWriter.beginArray();
                for (Object obj3 : (Collection) obj) {
                    encodeValue(obj3);
                }
                jsonWriter.endArray();
                return;
            }
            // Maps become JSON objects, with each entry going through encodeField, so null values
            // are skipped when ignoreNulls is set. A non-String key fails the cast and is reported
            // as JsonEncodingException naming the key and its class.
            if (obj instanceof Map) {
                jsonWriter.beginObject();
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                    Object key = entry.getKey();
                    try {
                        encodeField(entry.getValue(), (String) key);
                    } catch (ClassCastException e) {
                        throw new JsonEncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                    }
                }
                jsonWriter.endObject();
                return;
            }
            // The lookup uses the exact runtime class, so a subclass of a registered type falls
            // through to the later branches.
            ObjectFieldEncoder valueEncoder = this.valueEncoders.get(obj.getClass());
            if (valueEncoder != null) {
                jsonWriter.beginObject();
                valueEncoder.encode(obj, this);
                jsonWriter.endObject();
                return;
            }
            FallbackValueEncoder fallbackValueEncoder = this.typeEncoders.get(obj.getClass());
            if (fallbackValueEncoder != null) {
                fallbackValueEncoder.write(obj, this);
            } else {
                // An enum with no registered encoder is written as its constant name; for example,
                // a constant RED becomes "RED".
                if (obj instanceof Enum) {
                    String str = ((Enum) obj).name();
                    checkOpen();
                    jsonWriter.value(str);
                    return;
                }
                jsonWriter.beginObject();
                // The fallback encoder is not expected to return normally.
                this.fallbackEncoder.encode(obj, this);
                throw null;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Writes the name and then the value. With ignoreNulls set, a null value writes nothing at
     * all, not even the name; otherwise it writes the name followed by null.
     */
    public final void encodeField(Object obj, String str) throws IOException {
        JsonWriter jsonWriter = this.jsonWriter;
        if (this.ignoreNulls) {
            if (obj != null) {
                checkOpen();
                jsonWriter.name(str);
                encodeValue(obj);
                return;
            }
            return;
        }
        checkOpen();
        jsonWriter.name(str);
        if (obj == null) {
            jsonWriter.nullValue();
        } else {
            encodeValue(obj);
        }
    }

    public final void checkOpen() {
        if (!this.open) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }

    // Rethrows checked exceptions from JsonWriter without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
