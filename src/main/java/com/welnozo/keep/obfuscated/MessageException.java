/*
 * Exception carrying only a message, passed unchanged to MessageExceptionBase.
 */
package com.welnozo.keep.obfuscated;

public final class MessageException extends MessageExceptionBase {
   public MessageException(String message) {
      super(message);
   }
}
