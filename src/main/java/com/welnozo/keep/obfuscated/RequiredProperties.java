/*
 * Exposes NONE as 0. While the class initializes, it checks that both property bits are set and
 * names any missing property in an IllegalStateException.
 */
package com.welnozo.keep.obfuscated;

public abstract class RequiredProperties {
  public static final int NONE;

  static {
    NONE = 0;
    // Bit 1 marks hasDifferentDmaOwner as set, bit 2 marks skipChecks as set.
    byte setProperties = (byte) ((byte) 1 | 2);
    // 1 | 2 is 3, so the check passes and nothing is thrown.
    if (setProperties != 3) {
      StringBuilder missing = new StringBuilder();
      if ((setProperties & 1) == 0) {
        missing.append(" hasDifferentDmaOwner");
      }
      if ((setProperties & 2) == 0) {
        missing.append(" skipChecks");
      }
      throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
    }
  }
}
