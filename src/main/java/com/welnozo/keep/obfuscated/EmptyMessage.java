/*
 * Provides one shared EmptyMessage exception whose equality ignores the message text.
 */
package com.welnozo.keep.obfuscated;

/**
 * Message used when the user tries to send empty content.
 */
public final class EmptyMessage extends CacheException {
   public static final EmptyMessage EMPTY = new EmptyMessage("先写点内容再发送吧");

   public EmptyMessage(String message) {
      super(message);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         // Any two EmptyMessage instances are equal whatever their text, and the constant hashCode
         // keeps that consistent.
         return !(other instanceof EmptyMessage) ? false : true;
      }
   }

   @Override
   public int hashCode() {
      return -1418109809;
   }

   @Override
   public String toString() {
      return "EmptyMessage";
   }
}
