/*
 * Combines BaseItem with Comparable<OrderedItem>, so implementations can be ordered against each
 * other.
 */
package com.welnozo.keep.obfuscated

@ApiMarker
@ApiStatusMarker
interface OrderedItem : BaseItem, Comparable<OrderedItem>
