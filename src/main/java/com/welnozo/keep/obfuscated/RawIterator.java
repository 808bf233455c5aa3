/*
 * Iterator with a raw element type that adds no members of its own.
 */
package com.welnozo.keep.obfuscated;

import java.util.Iterator;

public interface RawIterator extends Iterator
{
}
