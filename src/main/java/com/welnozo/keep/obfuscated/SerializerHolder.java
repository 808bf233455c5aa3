package com.welnozo.keep.obfuscated;

/**
 * Wraps one serializer. The field is set once in the constructor.
 */
public final class SerializerHolder {
   public final KSerializer2 serializer;

   public SerializerHolder(KSerializer2 serializer) {
      this.serializer = serializer;
   }
}
