/*
 * Package-private contract for handling messages of type T through FieldReader objects and
 * byte-array ranges; encode may throw EncodeException.
 */
package com.welnozo.keep.obfuscated;

interface MessageCodec<T> {
    boolean accepts(Object obj);

    void process(Object obj);

    void encode(Object obj, byte[] bArr, int i, int i2, DecodeHolder decodeHolder) throws EncodeException;

    void merge(FieldReader fieldReader, FieldReader fieldReader2);

    int score(FieldReader fieldReader);

    boolean isEqualTo(FieldReader fieldReader, Object obj);

    Object newInstance();
}
