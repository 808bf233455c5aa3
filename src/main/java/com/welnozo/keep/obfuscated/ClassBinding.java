/*
 * Immutable pairing of a Class with an IndexedFlow, both set once in the constructor.
 */
package com.welnozo.keep.obfuscated;

public final class ClassBinding {

  public final Class type;

  public final IndexedFlow binding;

  public ClassBinding(Class type, IndexedFlow binding) {
    this.type = type;
    this.binding = binding;
  }
}
