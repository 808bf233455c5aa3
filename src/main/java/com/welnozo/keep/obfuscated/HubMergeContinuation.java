/*
 * Merges a nearby-discovery room list with a LAN room list into one deduplicated, sorted list and
 * logs a summary of the counts. invoke receives both lists and a continuation, stores the lists on
 * a fresh instance, and runs invokeSuspend on it. invokeSuspend keys rooms by room code, lets LAN
 * entries win over nearby ones, and prefers TCP-verified LAN entries over unverified ones. It then
 * sorts the merged rooms and returns them directly.
 */
package com.welnozo.keep.obfuscated;

import android.util.Log;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class HubMergeContinuation extends J20 implements qy {
    public List nearbyRooms;
    public List lanRooms;
    public final LanDiscoveryHub hub;

    public HubMergeContinuation(LanDiscoveryHub hub, Sk continuation) {
        super(3, continuation);
        this.hub = hub;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        List list = (List) obj;
        List list2 = (List) obj2;
        Sk continuation = (Sk) obj3;
        // Each call works on its own copy, so the per-call list fields on this instance are never
        // overwritten.
        HubMergeContinuation copy = new HubMergeContinuation(this.hub, continuation);
        copy.nearbyRooms = list;
        copy.lanRooms = list2;
        return copy.invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Collection objectsCollection;
        Bl coroutineSingletons = Bl.COROUTINE_SUSPENDED;
        t80.l(obj);
        List existing = (List) this.nearbyRooms;
        List incoming = (List) this.lanRooms;
        LanDiscoveryHub hub = this.hub;
        hub.getClass();
        // Rooms are keyed by room code, or by endpoint id when the code is empty
        LinkedHashMap map = new LinkedHashMap();
        for (DiscoveredRoom room : (List<DiscoveredRoom>) incoming) {
            // A room with an empty code is keyed by its endpoint id, so two code-less rooms from
            // different endpoints stay separate.
            String key = (room.roomCode.length() > 0 ? room : null) != null ? room.roomCode : room.endpointId;
            DiscoveredRoom existingRoom = (DiscoveredRoom) map.get(key);
            // Within the LAN list, a later duplicate replaces the stored room only if it is
            // verified and the stored one is not. For example, unverified "A" followed by verified
            // "A" keeps the verified one.
            if (existingRoom == null || (room.lanTcpVerified && !existingRoom.lanTcpVerified)) {
                map.put(key, room);
            }
        }
        // Nearby rooms only fill keys the LAN pass left empty. With nearby [A, B] and LAN
        // [verified A], the result holds LAN's A and nearby's B.
        for (DiscoveredRoom room : (List<DiscoveredRoom>) existing) {
            String key = (room.roomCode.length() > 0 ? room : null) != null ? room.roomCode : room.endpointId;
            if (!map.containsKey(key)) {
                map.put(key, room);
            }
        }
        objectsCollection = map.values();
        DF.h(objectsCollection, "<get-values>(...)");
        // The map's insertion order is discarded here, and the final order comes entirely from the
        // comparator.
        List sortedList = ListUtils.sortedWith((Iterable) objectsCollection, new SortComparator(3));
        int countBefore = existing.size();
        int countAfter = incoming.size();
        Iterable objectsList = (Iterable) sortedList;
        boolean isCollection = objectsList instanceof Collection;
        int verifiedCount = 0;
        // A known-empty collection skips the loop, leaving verifiedCount at 0.
        if (!isCollection || !((Collection) objectsList).isEmpty()) {
            Iterator objectsIterator = objectsList.iterator();
            int count = 0;
            while (objectsIterator.hasNext()) {
                // If the running count wraps to a negative value, the code throws instead of
                // reporting a wrong total.
                if (((DiscoveredRoom) objectsIterator.next()).lanTcpVerified && (count = count + 1) < 0) {
                    CollectionUtils.throwCountOverflow();
                    throw null;
                }
            }
            verifiedCount = count;
        }
        int provisionalCount = 0;
        if (!isCollection || !((Collection) objectsList).isEmpty()) {
            Iterator objectsIterator = objectsList.iterator();
            while (objectsIterator.hasNext()) {
                DiscoveredRoom room = (DiscoveredRoom) objectsIterator.next();
                // A room counts as provisional when it came through the LAN channel but has not
                // been TCP-verified. Verified rooms and non-LAN unverified rooms are excluded.
                if (!room.lanTcpVerified && room.discoveryChannel == RoomSource.LAN && (provisionalCount = provisionalCount + 1) < 0) {
                    CollectionUtils.throwCountOverflow();
                    throw null;
                }
            }
        }
        int countAfter2 = sortedList.size();
        // The log line reports the nearby and LAN input sizes, the verified and provisional
        // counts, and, after "->", the merged size.
        StringBuilder sb = ComposeMemo.buildMessage(countBefore, countAfter, "Hub merge nearby=", " lan=", " verified=");
        BooleanHashUtils.appendCounts(sb, verifiedCount, " provisional=", provisionalCount, " -> ");
        String message = sb.append(countAfter2).toString();
        DF.i(message, "message");
        Log.d("BeadArtLan", message);
        return sortedList;
    }
}
