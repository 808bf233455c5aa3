/*
 * Empty marker interface; it declares no methods, so implementing it costs nothing.
 */
package com.welnozo.keep.obfuscated;

public interface Action {}
