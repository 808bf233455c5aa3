/*
 * Generic marker interface with no members, parameterized by a result type R.
 */
package com.welnozo.keep.obfuscated

interface ResultHolder2<R>
