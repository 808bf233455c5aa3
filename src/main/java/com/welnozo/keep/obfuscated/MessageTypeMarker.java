package com.welnozo.keep.obfuscated;

/**
 * Marker interface with no members. The type parameter only ties implementors to a message type.
 */
public interface MessageTypeMarker<MessageType> {
}
