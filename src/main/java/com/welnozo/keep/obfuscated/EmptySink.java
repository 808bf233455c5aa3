/*
 * Concrete TaskQueueBase subclass that adds no fields or behavior of its own.
 */
package com.welnozo.keep.obfuscated;

public final class EmptySink extends TaskQueueBase {
    public EmptySink() {
    }
}
