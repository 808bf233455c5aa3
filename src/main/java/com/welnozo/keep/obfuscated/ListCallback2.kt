/*
 * Fixes ConfigBound's type parameter to ToastStyle and adds no members.
 */
package com.welnozo.keep.obfuscated

interface ListCallback2 : ConfigBound<ToastStyle>
