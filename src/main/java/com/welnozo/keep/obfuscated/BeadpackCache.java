/*
 * Caches byte arrays per object key in two tiers: a process-wide ConcurrentHashMap of CacheEntry
 * objects and, once directory is set, a pair of files per key named by the key's SHA-256 hex
 * digest. store writes both tiers with an expiry seven days ahead. load tries memory, then disk,
 * and copies a still-valid disk entry back into memory. trimMemory caps the memory tier after each
 * insert. While directory is null, fileFor returns null and only memory is used.
 */
package com.welnozo.keep.obfuscated;

import java.io.File;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public abstract class BeadpackCache {
   /**
    * Keyed by object key; each value is a CacheEntry holding the bytes and an absolute expiry in
    * epoch milliseconds.
    */
   public static final ConcurrentHashMap memory = new ConcurrentHashMap();
   /**
    * Root of the disk tier; while it is null no files are read, written or deleted.
    */
   public static File directory;

    public static byte[] load(String objectKey) {
      byte bytes[]=null;
      Intrinsics.checkNotNullParameter(objectKey, "objectKey");
      ConcurrentHashMap cache = memory;
      CacheEntry cacheEntry = (CacheEntry)cache.get(objectKey);
      if (cacheEntry != null) {
         // An entry whose expiry time has been reached counts as absent, so the lookup falls
         // through to disk.
         if (System.currentTimeMillis() >= ((CacheEntry)cacheEntry).expiresAtMs) {
            cacheEntry = null;
         }

         if (cacheEntry != null) {
           String key = StringsKt.substringAfterLast(objectKey, '/', objectKey);
            bytes = ((CacheEntry)cacheEntry).data;
            Intrinsics.checkNotNullParameter("beadpack 缓存命中 memory key=" + key + " bytes=" + bytes.length, "message");
            return bytes;
         }
      }

      // Reached on a memory miss or an expired memory entry; the stale entry is dropped here
      // before disk is consulted.
      cache.remove(objectKey);
        cacheEntry = null;
      File fileForKey = fileFor(objectKey);
      if (fileForKey != null) {

         File dataFile = new File(fileForKey.getPath() + ".data");
          File metaFile = new File(fileForKey.getPath() + ".meta");
         // Both files must exist: the metadata file holds the expiry as decimal text and the data
         // file holds the raw bytes.
         if (dataFile.exists() && metaFile.exists()) {
            Object result;
            try {
               result = Long.parseLong(StringsKt.trim((CharSequence) FilesKt.readText(metaFile, Charsets.UTF_8)).toString());
            } catch (final Throwable th) {
               result = ResultKt.createFailure(th);
            }

            // If the metadata file cannot be read or parsed as a long, this gives null and the
            // disk copy counts as a miss, but its files are not deleted.
            Long expiresAtMs = (Long)(result instanceof Result.Failure ? null : result);
            Object dataResult;
            byte[] diskData;
            if (expiresAtMs != null) {
               long expiresMs = expiresAtMs;
               try {
                  dataResult = FilesKt.readBytes(dataFile);
               } catch (Throwable th) {
                  dataResult = ResultKt.createFailure(th);
               }

                diskData = (byte[])(dataResult instanceof Result.Failure ? null : dataResult);
                 byte[] completeData = diskData;
               if (completeData != null) {
                   cacheEntry = new CacheEntry(completeData, expiresMs);
               }
            }
         }
      }

      if (cacheEntry == null) {
         Intrinsics.checkNotNullParameter("beadpack 缓存未命中 key=" + StringsKt.substringAfterLast(objectKey, '/', objectKey), "message");
         bytes = null;
         return bytes;
      } else if (System.currentTimeMillis() >= ((CacheEntry)cacheEntry).expiresAtMs) {
         Intrinsics.checkNotNullParameter("beadpack 磁盘缓存过期 key=" + StringsKt.substringAfterLast(objectKey, '/', objectKey), "message");
         evict(objectKey);
         return bytes;
      } else {
         // A valid disk entry goes back into memory with its stored expiry, not a fresh seven
         // days, and the cap is applied again.
         cache.put(objectKey, cacheEntry);
         trimMemory();
         String text = StringsKt.substringAfterLast(objectKey, '/', objectKey);
         bytes = cacheEntry.data;
       String msg = "beadpack 缓存命中 disk key=" + text + " bytes=" + bytes.length;
         Intrinsics.checkNotNullParameter(msg, "message");
         return bytes;
      }
   }

   public static void store(byte[] data, String objectKey) {
      Intrinsics.checkNotNullParameter(objectKey, "objectKey");
      // 604800000 ms is seven days, so an entry stored now loads until the same moment a week
      // later.
      long expiresMs = System.currentTimeMillis() + 604800000L;
       CacheEntry entry = new CacheEntry(data, expiresMs);
      memory.put(objectKey, entry);
      trimMemory();
      File targetFile = fileFor(objectKey);
      if (targetFile != null) {
          File contentFile = new File(targetFile.getPath() + ".data");
          File metaDataFile = new File(targetFile.getPath() + ".meta");
         FilesKt.writeBytes(contentFile, data);
         FilesKt.writeText(metaDataFile, String.valueOf(expiresMs), Charsets.UTF_8);
      }

      String text = StringsKt.substringAfterLast(objectKey, '/', objectKey);
      String msg = "beadpack 缓存写入 key=" + text + " bytes=" + data.length;
      Intrinsics.checkNotNullParameter(msg, "message");
   }

    /**
     * Maps a key to a path base without extension, or to null when directory is unset; callers
     * append .data and .meta to it.
     */
    public static File fileFor(String objectKey) {
      File targetFile = null;
      try {
         File fin = directory;
         if (fin == null) {
            return targetFile;
         }

         MessageDigest hiAsDigest = MessageDigest.getInstance("SHA-256");
         byte[] objectKeyBytes= objectKey.getBytes(Charsets.UTF_8);
         Intrinsics.checkNotNullExpressionValue(objectKeyBytes, "getBytes(...)");
         byte[] byteArray = objectKeyBytes;
         byte[] har = hiAsDigest.digest(byteArray);
         Intrinsics.checkNotNullExpressionValue(har, "digest(...)");
         // Each digest byte becomes two lowercase hex digits, high nibble first; for example, byte
         // 0x3C gives "3c". The 32-byte SHA-256 digest therefore yields a 64-character file name.
         StringBuilder hex = new StringBuilder(har.length * 2);
         for (byte b : har) {
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
         }
         String str = hex.toString();
         File f = new File(fin, str);
         targetFile = f;
      } catch (final Throwable th) {
         // Any failure, such as SHA-256 being unavailable, is rethrown unchanged and unchecked.
         throw sneakyThrow(th);
      }

      return targetFile;
   }

    /**
     * Deletes only the disk files; a memory entry for the key stays until it expires or is
     * trimmed.
     */
    public static void evict(String objectKey) {
      File targetFile = fileFor(objectKey);
      if (targetFile == null) {
         return;
      }

       File contentFile = new File(targetFile.getPath() + ".data");
        File metaDataFile = new File(targetFile.getPath() + ".meta");
      contentFile.delete();
      metaDataFile.delete();
   }

    /**
     * Keeps at most 64 memory entries by dropping the ones with the earliest expiry; for example,
     * with 70 entries the 6 soonest to expire are removed.
     */
    public static void trimMemory() {
      ConcurrentHashMap memoryCache = memory;
      if (memoryCache.size() > 64) {
         int num = memoryCache.size() - 64;
         Set entries = memoryCache.entrySet();
         Intrinsics.checkNotNullExpressionValue(entries, "<get-entries>(...)");

         // The entries that expire first go first.
         List<Map.Entry> victims = (List<Map.Entry>) CollectionsKt.take((Iterable) CollectionsKt.sortedWith((Iterable) entries, (first, second) -> Long.compare(((CacheEntry) ((Map.Entry) first).getValue()).expiresAtMs, ((CacheEntry) ((Map.Entry) second).getValue()).expiresAtMs)), num);
         for (Map.Entry victim : victims) {
            memoryCache.remove(victim.getKey());
         }
      }
   }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
