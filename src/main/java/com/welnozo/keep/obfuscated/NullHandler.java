/*
 * ValueHandler implementation that declares no members of its own.
 */
package com.welnozo.keep.obfuscated;

public final class NullHandler implements ValueHandler {
}
