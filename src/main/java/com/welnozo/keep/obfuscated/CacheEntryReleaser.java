package com.welnozo.keep.obfuscated;

import java.io.Closeable;

/**
 * Ensures that an entry is not cleared from the cache until this object is closed.
 *
 * <p>Calling {@link #close} more than once is a no-op.
 */
public final class CacheEntryReleaser implements Closeable {
  public boolean closed;
  public final DownloadTask cache;
  public final CacheEntry entry;

  public CacheEntryReleaser(DownloadTask cache, CacheEntry entry) {
    this.cache = cache;
    this.entry = entry;
  }

  @Override
  public final void close() {
    // The flag makes repeated close calls harmless, so the reference count drops only once per
    // releaser.
    if (closed) {
      return;
    }
    closed = true;

    DownloadTask cache = this.cache;
    synchronized (cache) {
      CacheEntry entry = this.entry;
      // The entry is removed only when the last holder closes and removal was already requested.
      // Otherwise it stays cached.
      if (--entry.refCount == 0 && entry.markedForRemoval) {
          cache.removeEntry(entry);
      }
    }
  }
}
