/*
 * Message factory interface that exposes two message builders, a first and a second.
 */
package com.welnozo.keep.obfuscated;

public interface DualSource extends GeneratedMessageFactory {

    MessageBuilder getFirst();

    MessageBuilder getSecond();
}
