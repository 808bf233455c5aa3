/*
 * Subtype of ListenerBase that declares no members of its own.
 */
package com.welnozo.keep.obfuscated;

public interface FlowListener extends ListenerBase {
}
