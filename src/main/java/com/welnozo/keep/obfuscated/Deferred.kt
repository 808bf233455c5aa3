/*
 * A Job that also yields a result, via completedValue or await.
 */
package com.welnozo.keep.obfuscated

public interface Deferred<out T>: Job {
    public val completedValue: T
    public suspend fun await(): T
}
