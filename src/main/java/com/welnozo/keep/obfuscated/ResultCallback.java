/*
 * Action subtype with a type parameter U and no members of its own.
 */
package com.welnozo.keep.obfuscated;

public interface ResultCallback<U> extends Action {
}
