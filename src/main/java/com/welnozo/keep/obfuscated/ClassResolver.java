/*
 * Package-private lookup contract that checks whether a class is supported and returns a
 * TypeAdapter for it.
 */
package com.welnozo.keep.obfuscated;

interface ClassResolver {
    boolean isSupported(Class<?> cls);

    TypeAdapter getAdapter(Class<?> cls);
}
