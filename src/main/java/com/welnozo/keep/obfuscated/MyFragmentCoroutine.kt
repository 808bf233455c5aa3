/*
 * A suspending entry point that delegates to MyFragment.loadData for the given fragment.
 */
package com.welnozo.keep.obfuscated

import com.welnozo.keep.fragment.MyFragment

suspend fun runMyFragmentCoroutine(fragment: MyFragment) {
    MyFragment.loadData(fragment)
}
