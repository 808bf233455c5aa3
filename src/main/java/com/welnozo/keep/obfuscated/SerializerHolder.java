package com.welnozo.keep.obfuscated;

import kotlinx.serialization.KSerializer;

/**
 * Wraps one serializer. The field is set once in the constructor.
 */
public final class SerializerHolder {
   public final KSerializer serializer;

   public SerializerHolder(KSerializer serializer) {
      this.serializer = serializer;
   }
}
