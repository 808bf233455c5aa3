/*
 * Store operations: take, offerItem, replace and remove each return a MapSnapshot, while find and
 * contains look up an object.
 */
package com.welnozo.keep.obfuscated;

interface ChannelOps {
    MapSnapshot take();

    MapSnapshot offerItem(Object obj);

    MapSnapshot replace(Object obj, Object obj2);

    void clear();

    Object find(Object obj);

    boolean contains(Object obj);

    MapSnapshot remove(Object obj);
}
