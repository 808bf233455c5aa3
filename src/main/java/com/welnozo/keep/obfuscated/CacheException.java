/*
 * Abstract checked exception; subclasses supply only a detail message.
 */
package com.welnozo.keep.obfuscated;

public abstract class CacheException extends Exception {
   public CacheException(String detailMessage) {
      super(detailMessage);
   }
}
