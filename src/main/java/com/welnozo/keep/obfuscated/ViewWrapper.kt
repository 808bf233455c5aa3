/*
 * An ImageLoadCallbacks type parameterized by a covariant View subtype T.
 */
package com.welnozo.keep.obfuscated

import android.view.View

internal interface ViewWrapper<out T : View> : ImageLoadCallbacks
