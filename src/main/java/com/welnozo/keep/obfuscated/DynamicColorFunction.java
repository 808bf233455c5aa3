/*
 * Function from a DynamicScheme to a DynamicColor result, where mode picks DynamicColor.b, a or l
 * and the stored int is passed as the first argument.
 */
package com.welnozo.keep.obfuscated;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class DynamicColorFunction implements Function {
  public final int mode;
  public final int argument;

  /**
   * The first parameter becomes argument and the second becomes mode, the reverse of the field
   * order.
   */
  public DynamicColorFunction(final int hash, final int type) {
    mode = type;
    argument = hash;
  }

  @Override
  public final Object apply(final Object argsObj) {
    // Mode 0 selects b, 1 selects a, and any other mode selects l.
    switch (mode) {
      case 0:
        DynamicScheme scheme = (DynamicScheme) argsObj;
        return DynamicColor.b(argument, scheme);
      case 1:
        final DynamicScheme dynamicScheme = (DynamicScheme) argsObj;
        return DynamicColor.a(argument, dynamicScheme);
      default:
        final DynamicScheme scheme2 = (DynamicScheme) argsObj;
        return DynamicColor.l(argument, scheme2);
    }
  }
}
