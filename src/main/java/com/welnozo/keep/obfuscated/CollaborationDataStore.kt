/*
 * Creates a preferences DataStore named collaboration_prefs and hands it to Application callers
 * through an internal accessor.
 */
package com.welnozo.keep.obfuscated

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * 协作功能的偏好存储，独立文件 `collaboration_prefs`。
 */
private val Context.collaborationDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "collaboration_prefs"
)

/**
 * The property delegate keeps a single store per process, so each call returns the same instance.
 */
internal fun Application.getCollaborationPrefs(): DataStore<Preferences> = collaborationDataStore
