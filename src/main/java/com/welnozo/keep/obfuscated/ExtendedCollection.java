/*
 * Adds no members; it is only a named subtype of Collection.
 */
package com.welnozo.keep.obfuscated;

import java.util.Collection;

public interface ExtendedCollection<E> extends Collection<E>
{

}
