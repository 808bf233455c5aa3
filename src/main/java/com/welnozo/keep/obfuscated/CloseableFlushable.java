/*
 * Combines Closeable and Flushable into one type without adding members.
 */
package com.welnozo.keep.obfuscated;

import java.io.Closeable;
import java.io.Flushable;

public interface CloseableFlushable extends Closeable, Flushable {}
