/*
 * One Comparator class for many orderings. The kind field picks a case, and each case casts both
 * arguments to its own type and compares one derived value through AppContextHolder.compareValues.
 * Passing o2 first, as kinds 0, 1, 4, 7 and 9 do, gives the reverse of the argument-order result.
 * An instance must only sort objects of the type its kind expects, or a ClassCastException
 * follows.
 */
package com.welnozo.keep.obfuscated;

import java.util.Comparator;
import java.util.Locale;
import java.util.Map;

public final class SortComparator implements Comparator {
    public final int kind;
    
    public SortComparator(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final int compare(final Object o, final Object o2) {
        switch (kind) {
            // Placed first but only reached for kinds with no case below, such as 11 or -1. These
            // compare SortableEntry.sortKey.
            default: {
                return AppContextHolder.compareValues(((SortableEntry)o).sortKey, ((SortableEntry)o2).sortKey);
            }
            case 10: {
                // Map entries with Integer keys, compared in argument order.
                return AppContextHolder.compareValues((Integer)((Map.Entry)o).getKey(), (Integer)((Map.Entry)o2).getKey());
            }
            case 9: {
                // Integer map values with the arguments swapped, which reverses the order.
                return AppContextHolder.compareValues((Integer)((Map.Entry)o2).getValue(), (Integer)((Map.Entry)o).getValue());
            }
            case 8: {
                // Lower-casing with Locale.ROOT makes the order ignore letter case and not depend
                // on the device locale, so Apple and apple compare as the same text.
                final String lowerCase= ((String)o).toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                final String lowerCase2= ((String)o2).toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
                return AppContextHolder.compareValues(lowerCase, lowerCase2);
            }
            case 7: {
                // A null second counts as 0, so a pair holding null ties with a pair holding 0.
                // The arguments are swapped for reverse order.
                Long b;
                if ((b= (Long)((ColorPair)o2).second) == null) {
                    b= 0L;
                }
                Long b2;
                if ((b2= (Long)((ColorPair)o).second) == null) {
                    b2= 0L;
                }
                return AppContextHolder.compareValues(b, b2);
            }
            case 6: {
                final DiscoveredRoom discoveredRoom= (DiscoveredRoom)o;
                String s = discoveredRoom.projectName;
                // An empty projectName falls back to endpointName; for example, two rooms with
                // empty names and endpoints B and A compare as B against A. projectName must be
                // non-null, since its length is read.
                if (s.length() == 0) {
                    s= discoveredRoom.endpointName;
                }
                final DiscoveredRoom discoveredRoom2= (DiscoveredRoom)o2;
                String s2 = discoveredRoom2.projectName;
                if (s2.length() == 0) {
                    s2= discoveredRoom2.endpointName;
                }
                return AppContextHolder.compareValues(s, s2);
            }
            case 5: {
                final DiscoveredRoom discoveredRoom3= (DiscoveredRoom)o;
                String s3 = discoveredRoom3.projectName;
                if (s3.length() == 0) {
                    // Same fallback shape, but here an empty projectName is replaced by roomCode.
                    s3= discoveredRoom3.roomCode;
                }
                final DiscoveredRoom discoveredRoom4= (DiscoveredRoom)o2;
                String s4 = discoveredRoom4.projectName;
                if (s4.length() == 0) {
                    s4= discoveredRoom4.roomCode;
                }
                return AppContextHolder.compareValues(s3, s4);
            }
            case 4: {
                // Tally counts taken from the map values, with the arguments swapped for reverse
                // order.
                return AppContextHolder.compareValues(((Tally)((Map.Entry)o2).getValue()).count, ((Tally)((Map.Entry)o).getValue()).count);
            }
            case 3: {
                final DiscoveredRoom discoveredRoom5= (DiscoveredRoom)o;
                String s5 = discoveredRoom5.projectName;
                if (s5.length() == 0) {
                    // Same rule as kind 5: projectName, or roomCode when it is empty.
                    s5= discoveredRoom5.roomCode;
                }
                final DiscoveredRoom discoveredRoom6= (DiscoveredRoom)o2;
                String s6 = discoveredRoom6.projectName;
                if (s6.length() == 0) {
                    s6= discoveredRoom6.roomCode;
                }
                return AppContextHolder.compareValues(s5, s6);
            }
            case 2: {
                // CacheEntry.expiresAtMs taken from the map values, compared in argument order.
                return AppContextHolder.compareValues(((CacheEntry)((Map.Entry)o).getValue()).expiresAtMs, ((CacheEntry)((Map.Entry)o2).getValue()).expiresAtMs);
            }
            case 1: {
                // TripleValue.third read as an Integer, with the arguments swapped.
                return AppContextHolder.compareValues((Integer)((TripleValue)o2).third, (Integer)((TripleValue)o).third);
            }
            case 0: {
                // Artwork.createdAt with the arguments swapped, which reverses the createdAt
                // order.
                return AppContextHolder.compareValues(((Artwork)o2).createdAt, ((Artwork)o).createdAt);
            }
        }
    }
}
