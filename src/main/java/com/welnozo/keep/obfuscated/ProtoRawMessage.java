/*
 * Pairs a schema with an info string and an object array, decoding a flags integer from the start
 * of the string; bit 0 selects syntax 1 over 2, and bit 1 marks message-set wire format.
 */
package com.welnozo.keep.obfuscated;

public final class ProtoRawMessage implements MessageSchemaInfo {
   public final DualSource schema;
   public final String info;
   public final Object[] objects;
   public final int flags;

   public ProtoRawMessage(DualSource schema, String info, Object[] objects) {
      this.schema = schema;
      this.info = info;
      this.objects = objects;
      // Flags are encoded as a variable-length sequence of 13-bit chars
      char c = info.charAt(0);
      // Chars from 0xD800 up carry 13 bits each, low bits first, until a smaller char ends the
      // run; 0xE000 then 0x0001 gives 0 | 1 << 13 = 8192. An empty info throws.
      if (c < '\ud800') {
         this.flags = c;
      } else {
         int result = c & 8191;
         int shift = 13;
         int i = 1;

         char c2;
         while ((c2 = info.charAt(i++)) >= '\ud800') {
            result |= (c2 & 8191) << shift;
            shift += 13;
         }

         this.flags = result | c2 << shift;
      }
   }

   @Override
   public final DualSource getSchema() {
      return this.schema;
   }

   @Override
   public final int getSyntax() {
      return (this.flags & 1) == 1 ? 1 : 2;
   }

   @Override
   public final boolean isMessageSetWireFormat() {
      return (this.flags & 2) == 2;
   }

   public final String getInfo() {
      return this.info;
   }

   public final Object[] getObjects() {
      return this.objects;
   }
}
