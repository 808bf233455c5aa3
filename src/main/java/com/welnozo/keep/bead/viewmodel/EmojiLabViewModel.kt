/*
 * Exposes the emoji database's emoji list, loading flag and error message as state flows in the
 * view model scope, and starts a load when the view model is created. Each flow stays active while
 * it has subscribers and for five seconds after the last one leaves, then restarts from its
 * current upstream value. findEmoji looks up a combination image URL for two codes, trying both
 * orders.
 */
package com.welnozo.keep.bead.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.welnozo.keep.obfuscated.EmojiDatabase
import com.welnozo.keep.obfuscated.emojiLabLoad
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * EmojiLab 页面的 ViewModel，提供表情数据流。
 */
class EmojiLabViewModel(application: Application) : AndroidViewModel(application) {

    // Read by EmojiLabLoader (the retry) as well.
    val repository = EmojiDatabase.getInstance(application)

    /** 表情列表 Flow */
    val packsFlow = repository.emojis
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000L),
            emptyList()
        )

    /** 加载状态 Flow */
    val favoritesFlow: StateFlow<Boolean> = repository.isLoading
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000L),
            false
        )

    /**
     * Carries the repository's error message and starts as null until the upstream flow emits.
     */
    val featuredFlow = repository.errorMessage
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000L),
            null
        )

    init {
        // The load runs once per view model instance in its scope, so it is cancelled when the
        // view model is cleared.
        viewModelScope.launch { emojiLabLoad() }
    }

    /**
     * 根据 ID 查找表情。
     */
    fun findEmoji(fileId: String, refId: String): String? {
        // The pair is tried as fileId's combinations keyed by refId first, then in reverse. For
        // example, if only refId has an entry for fileId, the second lookup returns the first URL
        // in that list.
        repository.findEmojiByCode(fileId)
            ?.combinations?.get(refId)
            ?.firstOrNull()
            ?.let { return it.gStaticUrl }
        repository.findEmojiByCode(refId)
            ?.combinations?.get(fileId)
            ?.firstOrNull()
            ?.let { return it.gStaticUrl }
        return null
    }
}
