/*
 * ContextualValue over ResourceOpener that adds writing a value into a ResourceSink.
 */
package com.welnozo.keep.obfuscated;

import java.io.IOException;

public interface ResourceWriter<T> extends ContextualValue<T, ResourceOpener> {
   void write(Object value, ResourceSink sink) throws IOException;
}
