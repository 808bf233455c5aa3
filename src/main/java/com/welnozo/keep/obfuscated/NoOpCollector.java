/*
 * Singleton collector whose emit ignores the value and continuation and returns UnitValue.INSTANCE
 * at once, never suspending.
 */
package com.welnozo.keep.obfuscated;

public final class NoOpCollector implements ValueCollector {
    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Override // com.welnozo.keep.obfuscated.ValueCollector
    public final Object emit(Object obj, ContinuationRef continuation) {
        return UnitValue.INSTANCE;
    }
}
