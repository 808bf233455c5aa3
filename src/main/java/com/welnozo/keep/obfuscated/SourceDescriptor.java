/*
 * Immutable record holding a source's URL, the SourceLoader for it and its name, all set once in
 * the constructor.
 */
package com.welnozo.keep.obfuscated;

import java.net.URL;

public final class SourceDescriptor {
    public final URL url;
    public final SourceLoader loader;
    public final String name;

    public SourceDescriptor(URL url, SourceLoader loader, String name) {
        this.url = url;
        this.loader = loader;
        this.name = name;
    }
}
