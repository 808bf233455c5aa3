/*
 * Cache key made of a source key and a signature key; digest updates, equality and hashing all use
 * both parts.
 */
package com.welnozo.keep.obfuscated;

import java.security.MessageDigest;

public final class DataCacheKey implements CacheKey2 {
  public final CacheKey2 sourceKey;
  public final CacheKey2 signature;

  public DataCacheKey(CacheKey2 sourceKey, CacheKey2 signature) {
    this.sourceKey = sourceKey;
    this.signature = signature;
  }

  @Override
  public final void updateDigest(MessageDigest messageDigest) {
    // The source goes into the digest before the signature, so swapping the order changes the
    // digest for the same pair.
    sourceKey.updateDigest(messageDigest);
    signature.updateDigest(messageDigest);
  }

  @Override
  public final boolean equals(Object o) {
    if (o instanceof DataCacheKey) {
      DataCacheKey other = (DataCacheKey) o;
      return sourceKey.equals(other.sourceKey) && signature.equals(other.signature);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int result = sourceKey.hashCode();
    // For example, a source hash of 2 and a signature hash of 5 give 31 * 2 + 5 = 67.
    result = (31 * result) + signature.hashCode();
    return result;
  }

  @Override
  public final String toString() {
    return "DataCacheKey{" + "sourceKey=" + sourceKey + ", signature=" + signature + '}';
  }
}
