/*
 * Maps a fixed integer kind to a no-argument action for a collaboration activity: closing it, or
 * returning a view model.
 */
package com.welnozo.keep.obfuscated

import androidx.lifecycle.ViewModelProvider
import com.welnozo.keep.App
import com.welnozo.keep.activity.CollaborationActivity
import com.welnozo.keep.bead.collaboration.CollaborationSessionManager

class CollaborationSessionProvider(val activity: CollaborationActivity, val kind: Int) :
    LambdaBase(0), ComposeNodeFactory {

    override fun invoke(): Any? {
        return when (kind) {
            // Kinds 0 and 1 both finish the activity and return Unit.
            0 -> {
                activity.finish()
                Unit
            }
            1 -> {
                activity.finish()
                Unit
            }
            2 -> appViewModel(activity)
            else -> {
                // Scoped to the application, so all activities get one shared
                // CollaborationSessionManager.
                val app = activity.application as App
                ViewModelProvider(app, ViewModelProvider.AndroidViewModelFactory.getInstance(app))[CollaborationSessionManager::class.java]
            }
        }
    }
}
