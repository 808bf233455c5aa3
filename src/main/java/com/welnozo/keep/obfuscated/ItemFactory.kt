/*
 * Maps a ValueState to a flow of OperabilityImpl-wrapped item view states.
 */
package com.welnozo.keep.obfuscated

import kotlinx.coroutines.flow.Flow

interface ItemFactory<ItemViewState : Any> {
    fun create(viewState: ValueState): Flow<OperabilityImpl<ItemViewState>>
}
