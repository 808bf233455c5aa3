/*
 * Abstract base that stores a File; subclasses decide what getFile returns.
 */
package com.welnozo.keep.obfuscated;

import java.io.File;

public abstract class FileHolder {

    public final File file;

    public FileHolder(File file) {
        this.file = file;
    }

    public abstract File getFile();
}
