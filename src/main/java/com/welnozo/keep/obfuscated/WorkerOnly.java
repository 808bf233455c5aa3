/*
 * Empty interface annotated @WorkerThread, marking implementors' methods for background threads.
 */
package com.welnozo.keep.obfuscated;

import androidx.annotation.WorkerThread;

@WorkerThread
public interface WorkerOnly {
}
