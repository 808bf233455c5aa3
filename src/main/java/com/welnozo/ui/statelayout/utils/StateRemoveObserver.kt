/*
 * Watches a lifecycle and calls removeState when it gets ON_DESTROY.
 */
package com.welnozo.ui.statelayout.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

internal class StateRemoveObserver : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun removeState() {
        throw NullPointerException()
    }
}
