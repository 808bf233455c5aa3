/*
 * Records the room id as a saved query in the application's material search history.
 */
package com.welnozo.keep.obfuscated

import android.app.Application
import com.welnozo.keep.bead.viewmodel.ReadyMadeMaterialsViewModel

internal suspend fun ReadyMadeMaterialsViewModel.rejoinRoomTask(roomId: String) {
    MaterialSearchHistory.saveQuery(getApplication<Application>(), roomId)
}
