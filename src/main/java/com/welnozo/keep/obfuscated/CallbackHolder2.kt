/*
 * Declares two nested callback interfaces, the extended one inheriting TargetLifecycleObserver.
 */
package com.welnozo.keep.obfuscated

interface CallbackHolder2 {
    interface Callback

    interface ExtendedCallback : TargetLifecycleObserver
}
