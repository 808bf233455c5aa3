/*
 * Builds and reads the NSD service name of a LAN room, and reads the room's TXT attributes.
 * createBeadCode keeps only the letters and digits of the room code and peer id, joins them as
 * "bead-<room>-<peer>" and passes the result through sanitizeId; parseBeadId splits such a name
 * back at its hyphens. setNsdAttributeSafely writes a TXT attribute only on API 33 and later.
 * getDecodedValueIgnoreCase reads an attribute back as UTF-8.
 */
package com.welnozo.keep.obfuscated;

import android.net.nsd.NsdServiceInfo;
import android.os.Build;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.Random;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * The LAN service name "bead-<room>-<peer>" and the NSD TXT attributes of a room. These are the
 * first commit's lines of CodecUtils and MiscUtils (R8-merged holders that stay out of the build),
 * with their library copies pointed at kotlin.*.
 */
public final class LanServiceNames {
   /**
    * Example: room "AB-12" and peer "p_1" give "bead-AB12-p1". The name is at most 5 + 8 + 1 + 12
    * = 26 chars, so sanitizeId's 63-char cut never applies here. It also always contains "bead--",
    * so its random fallback is never reached.
    */
   public static String createBeadCode(String roomCode, String wirePeerId) throws IOException {

      Intrinsics.checkNotNullParameter(roomCode, "roomCode");
      Intrinsics.checkNotNullParameter(wirePeerId, "wirePeerId");

      StringBuilder builder = new StringBuilder();
      int length = roomCode.length();

      for(int index = 0; index < length; ++index) {
         char current = roomCode.charAt(index);
         if (Character.isLetterOrDigit(current)) {
            builder.append(current);
         }
      }

      String roomPart = builder.toString();
      Intrinsics.checkNotNullExpressionValue(roomPart, "toString(...)");
      // The room part is cut to its first 8 chars, and the peer part below to its first 12.
      roomPart = StringsKt.take(roomPart, 8);
      builder = new StringBuilder();
      length = wirePeerId.length();

      for(int index = 0; index < length; ++index) {
         char current = wirePeerId.charAt(index);
         if (Character.isLetterOrDigit(current)) {
            builder.append(current);
         }
      }

      String peerPart = builder.toString();
      Intrinsics.checkNotNullExpressionValue(peerPart, "toString(...)");
      peerPart = StringsKt.take(peerPart, 12);
      roomPart = "bead-" + roomPart + "-" + peerPart;
      return sanitizeId(roomPart);
   }

   /**
    * Because createBeadCode strips hyphens from both parts, the room is exactly the second piece.
    * Null, blank, fewer than three pieces or a first piece other than "bead" all give two empty
    * strings.
    */
   public static BeadId parseBeadId(String value) {
      BeadId beadId;
      if (value != null && !StringsKt.isBlank(value)) {
         List parts = StringsKt.split(value, new String[]{"-"}, false, 0);
         if (parts.size() >= 3 && Intrinsics.areEqual(parts.get(0), "bead")) {
            String roomPart = (String)parts.get(1);
            // Every piece after the room is joined back with "-", with limit -1 so nothing is cut.
            // For example, "bead-AB12-p-1" gives peer "p-1".
            String peerPart = CollectionsKt.joinToString((Iterable)CollectionsKt.drop((Iterable)parts, 2), "-", "", "", -1, "...", null);
            beadId = new BeadId(roomPart, peerPart);
         } else {
            beadId = new BeadId("", "");
         }
      } else {
         beadId = new BeadId("", "");
      }

      return beadId;
   }

   /**
    * Keeps letters, digits and hyphens and cuts the result to 63 chars. If nothing is left, it
    * returns "beadart-" plus a random 0..9999, so the result is never empty.
    */
   public static String sanitizeId(String value) throws IOException {
      StringBuilder builder = new StringBuilder();
      int length = value.length();

      for(int index = 0; index < length; ++index) {
         char current = value.charAt(index);
         if (Character.isLetterOrDigit(current) || current == '-') {
            builder.append(current);
         }
      }

      String filtered = builder.toString();
      Intrinsics.checkNotNullExpressionValue(filtered, "toString(...)");
      String truncated = StringsKt.take(filtered, 63);
      filtered = truncated;
      if (truncated.length() == 0) {
         filtered = "beadart-" + Random.Default.nextInt(10000);
      }

      return filtered;
   }

    public static final void setNsdAttributeSafely(NsdServiceInfo nsdServiceInfo, String key, String value) {
        if (Build.VERSION.SDK_INT >= 33) {
            nsdServiceInfo.setAttribute(key, value);
        }
    }

    /**
     * Tries the exact key first, then the first entry in the map's iteration order whose key
     * matches ignoring case. A missing key or a null value gives "". A null value under the exact
     * key also falls through to the scan.
     */
    public static final String getDecodedValueIgnoreCase(String key, Map map) {
        String str;
        byte[] bytes2 = (byte[]) map.get(key);
        if (bytes2 == null) {
            Iterator it = ((Iterable) map.entrySet()).iterator();
            Object entrySet;
            while (true) {
                if (!it.hasNext()) {
                    entrySet = null;
                    break;
                }
                Object next = it.next();
                Map.Entry it2 = (Map.Entry) next;
                if (StringsKt.equals((String) it2.getKey(), key, true)) {
                    entrySet = next;
                    break;
                }
            }
            Map.Entry it3 = (Map.Entry) entrySet;
            if (it3 == null) {
                str = "";
            } else {
                byte[] value = (byte[]) it3.getValue();
                if (value == null) {
                    str = "";
                } else {
                    str = new String(value, Charsets.UTF_8);
                }
            }
            return str;
        }
        return new String(bytes2, Charsets.UTF_8);
    }
}
