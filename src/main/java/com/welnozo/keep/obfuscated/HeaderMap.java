/*
 * Holds an insertion-ordered LinkedHashMap that starts either empty or built by toLinkedHashMap
 * from a Tags object's entries.
 */
package com.welnozo.keep.obfuscated;

import java.util.LinkedHashMap;
import java.util.Map;

public final class HeaderMap {
    public final LinkedHashMap map;

    public HeaderMap() {
        this.map = new LinkedHashMap();
    }

    public HeaderMap(Tags worksResponse) {
        Map map = worksResponse.entries;
        this.map = ContinuationIntercepted.toLinkedHashMap(map);
    }
}
