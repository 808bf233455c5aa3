/*
 * Holds two shared factory instances and builds LongRanges that always end at Long.MAX_VALUE.
 */
package com.welnozo.keep.obfuscated;

public final class RangeFactory {
   public static final SwitchableFactory SWITCHABLE_FACTORY = new SwitchableFactory(1);
   public static final BackendFactory BACKEND_FACTORY = new BackendFactory(1);

   public static final LongRange createRange(int mask, long start) {
      // bit 0 of the mask selects the default start of 0
      long from = 0L;
      // With mask 1 and start 5 the range is 0..Long.MAX_VALUE; with mask 0 it is
      // 5..Long.MAX_VALUE.
      if ((mask & 1) == 0) {
         from = start;
      }

      return new LongRange(from, Long.MAX_VALUE);
   }
}
