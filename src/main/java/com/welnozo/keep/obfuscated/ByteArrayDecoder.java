package com.welnozo.keep.obfuscated;

/**
 * Decodes byte arrays into objects of a given data type.
 *
 * @param <Data> The type of the decoded objects.
 */
public interface ByteArrayDecoder<Data> {

    /**
     * Returns the class of the decoded objects.
     */
    Class<Data> getDataClass();

    /**
     * Decodes the given bytes.
     */
    Data decode(byte[] model);
}
