/*
 * Looks up a NamedLogger by string id.
 */
package com.welnozo.keep.obfuscated;

public interface ServiceLookup {
    NamedLogger find(String id);
}
