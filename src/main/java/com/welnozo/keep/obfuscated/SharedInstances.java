/*
 * Two static handler instances, built once at class load and shared by every user of this class.
 */
package com.welnozo.keep.obfuscated;

public abstract class SharedInstances {
    public static final TaskHandler defaultPool = new TaskHandler();
    public static final ResultHandler bufferPool = new ResultHandler(2);
}
