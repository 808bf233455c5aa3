/*
 * Abstract base that joins ParallelismLimitedDispatcher with DelayScheduler and adds no members.
 */
package com.welnozo.keep.obfuscated;

public abstract class AbstractSerializableSet extends ParallelismLimitedDispatcher implements DelayScheduler {

}
