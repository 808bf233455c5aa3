/*
 * Hash key whose equality needs the very same obj instance plus an equal str, with hashCode mixing
 * identityHashCode(obj) and str's hash to match. A null obj is allowed and hashes as 0. str must
 * be non-null, or equals and hashCode throw NullPointerException.
 */
package com.welnozo.keep.obfuscated;

/**
 * Key pairing an object, compared by identity, with a string.
 */
public final class IdentityKeyPair {
  public final Object obj;
  public final String str;

  public IdentityKeyPair(Object obj, String str) {
    this.obj = obj;
    this.str = str;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof IdentityKeyPair)) {
      return false;
    }
    IdentityKeyPair that = (IdentityKeyPair) o;
    return this.obj == that.obj && this.str.equals(that.str);
  }

  @Override
  public final int hashCode() {
    int result = System.identityHashCode(obj);
    result = 31 * result + str.hashCode();
    return result;
  }
}
