/*
 * Marker subtype of java.util.Collection that adds no members.
 */
package com.welnozo.keep.obfuscated;

import java.util.Collection;

public interface GroupedCollection extends Collection {
}
