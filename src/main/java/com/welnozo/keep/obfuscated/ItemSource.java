/*
 * Supplies items through getItems as a raw List, so callers have to cast the elements themselves.
 */
package com.welnozo.keep.obfuscated;

import java.util.List;

public interface ItemSource {
    List getItems();
}
