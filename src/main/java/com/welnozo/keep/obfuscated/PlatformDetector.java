/*
 * Probes at class load for an Android runtime class and for Robolectric, and stores the results in
 * two static fields. isAndroidRuntime is true only when the runtime class loaded and Robolectric
 * did not.
 */
package com.welnozo.keep.obfuscated;

public abstract class PlatformDetector {
   public static final Class memoryClass;
   public static final boolean robolectricPresent;

   static {
      Class robolectricClass = null;

      Class memory;
      try {
         memory = Class.forName("libcore.io.Memory");
      } catch (Throwable e) {
         // not running on an Android runtime
         memory = null;
      }

      memoryClass = memory;

      // Catching Throwable means any lookup failure, not just a missing class, leaves
      // robolectricClass null.
      try {
         robolectricClass = Class.forName("org.robolectric.Robolectric");
      } catch (Throwable e) {
         // Robolectric is not on the class path
      }

      boolean present;
      if (robolectricClass != null) {
         present = true;
      } else {
         present = false;
      }

      robolectricPresent = present;
   }

   public static Class getMemoryClass() {
      return memoryClass;
   }

   public static boolean isAndroidRuntime() {
      boolean androidRuntime;
      if (memoryClass != null && !robolectricPresent) {
         androidRuntime = true;
      } else {
         androidRuntime = false;
      }

      return androidRuntime;
   }
}
