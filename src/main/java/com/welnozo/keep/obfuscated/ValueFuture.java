/*
 * Future of V that adds no methods of its own.
 */
package com.welnozo.keep.obfuscated;

import java.util.concurrent.Future;

public interface ValueFuture<V> extends Future<V> {
}
