/*
 * Holds a CallbackTarget in a public final field for subclasses that implement
 * CallbackHub.Callback.
 */
package com.welnozo.keep.obfuscated;

public abstract class BaseCallbackHolder implements CallbackHub.Callback {
  public final CallbackTarget callback;

  public BaseCallbackHolder(CallbackTarget callback) {
    this.callback = callback;
  }
}
