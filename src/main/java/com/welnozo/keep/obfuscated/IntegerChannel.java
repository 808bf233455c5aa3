/*
 * Narrows ValueChannel to Integer values without adding any members.
 */
package com.welnozo.keep.obfuscated;

public interface IntegerChannel extends ValueChannel<Integer> {}
