/*
 * Writes a data object to a file with options, reporting a boolean.
 */
package com.welnozo.keep.obfuscated;

import java.io.File;

public interface FileEncoder<T> {
    boolean encode(Object data, File file, Options options);
}
