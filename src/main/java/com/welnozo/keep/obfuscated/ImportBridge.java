package com.welnozo.keep.obfuscated;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * A bead grid sent by a column page in chunks (BeadBridge importBeadGridBegin / Rows / Commit),
 * gathered under its import id until the commit takes it.
 */
public abstract class ImportBridge {
   public static final LinkedHashMap<String, PendingImport> pendingImports = new LinkedHashMap<>();

   /** The begin message's metadata and row count, and the rows gathered so far by their index. */
   public static final class PendingImport {
      public final Map<String, Object> metadata;
      public final int gridH;
      public final List[] rows;

      public PendingImport(Map<String, Object> metadata, int gridH, List[] rows) {
         this.metadata = metadata;
         this.gridH = gridH;
         this.rows = rows;
      }
   }

   /**
    * Removes the session even when the result is null, so a request id can be taken only once.
    * Returns null if there is no session, any row is null, the grid or first row is empty, or the
    * row widths differ.
    */
   public static Map<String, Object> takeImportResult(String requestId) {
      PendingImport session = pendingImports.remove(requestId);
      Map<String, Object> result = null;
      if (session == null) {
         return null;
      }

      List[] rows = session.rows;
      for (List row : rows) {
         if (row == null) {
            return null;
         }
      }

      ArrayList grid = new ArrayList(rows.length);
      for (List row : rows) {
         Intrinsics.checkNotNull(row);
         grid.add(CollectionsKt.toList((Iterable)row));
      }

      List firstRow = (List)CollectionsKt.firstOrNull(grid);
      if (firstRow != null) {
         int width = firstRow.size();
         if (width > 0) {
            // Every row must have the same width as the first one
            if (!grid.isEmpty()) {
               Iterator iterator = grid.iterator();
               while (iterator.hasNext()) {
                  if (((List)iterator.next()).size() != width) {
                     return result;
                  }
               }
            }

            // The session's own metadata map is filled in and returned. gridH comes from the
            // session, not from the number of rows.
            result = session.metadata;
            result.put("importMode", "beadGrid");
            result.put("colorGrid", grid);
            result.put("gridH", session.gridH);
            result.put("gridW", width);
         }
      }

      return result;
   }
}
