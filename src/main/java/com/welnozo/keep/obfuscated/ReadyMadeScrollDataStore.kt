package com.welnozo.keep.obfuscated

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * 成品列表滚动状态的偏好存储，文件名 `ready_made_scroll_state`。
 */
val Context.readyMadeScrollDataStore: DataStore<Preferences> by preferencesDataStore(name = "ready_made_scroll_state")
