/*
 * Generic interface with no members, parameterised by a MessageType.
 */
package com.welnozo.keep.obfuscated;

public interface MessageTypeHolder<MessageType> {}
