/*
 * Starts an image fetch as an async task in the given scope on an immediate main-thread
 * dispatcher, then suspends until its result.
 */
package com.welnozo.keep.obfuscated

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun sourceFetchEffect(
    coroutineScope: CoroutineScope,
    imageRequest: ImageRequest,
    imageLoader: ComponentOwner
): Any? {
    val deferred = coroutineScope.async((IK.a as MainHandlerContext).immediate) {
        FetchTask(imageRequest, imageLoader)
    }

    val target = imageRequest.transitionFactory
    if (target is ViewWrapper) {
        // Requests with a view target end in a NullPointerException here
        ViewTargetSupport.attach(null)
        throw NullPointerException()
    }
    // If coroutineScope is cancelled, the deferred is cancelled too and this await throws.
    return deferred.await()
}
