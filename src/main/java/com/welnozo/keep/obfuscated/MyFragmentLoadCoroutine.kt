package com.welnozo.keep.obfuscated

import com.welnozo.keep.fragment.MyFragment

/**
 * It holds only the fragment and does nothing but call loadData.
 */
internal class MyFragmentLoadCoroutine(private val fragment: MyFragment) {
    suspend fun run() {
        fragment.loadData()
    }
}
