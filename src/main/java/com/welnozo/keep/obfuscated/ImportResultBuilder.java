package com.welnozo.keep.obfuscated;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class ImportResultBuilder {
   public static final LinkedHashMap pendingImports = new LinkedHashMap();

   /**
    * Removes the session even when the result is null, so a request id can be taken only once.
    * Returns null if there is no session, any row is null, the grid or first row is empty, or the
    * row widths differ.
    */
   public static Map takeImportResult(String requestId) {
      ImportGridSession session = (ImportGridSession)pendingImports.remove(requestId);
      Map result = null;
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
         grid.add(ListUtils.toList((Iterable)row));
      }

      List firstRow = (List)ListUtils.firstOrNull(grid);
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
            result.put("gridH", session.gridHeight);
            result.put("gridW", width);
         }
      }

      return result;
   }
}
