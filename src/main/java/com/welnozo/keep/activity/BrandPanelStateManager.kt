package com.welnozo.keep.activity

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * Opens the system photo picker for the collaboration page; the picked image comes back through
 * [launcher]. The chooser itself tells the user when no app can pick a photo.
 */
object BrandPanelStateManager {

    fun launchJoin(context: Context, launcher: ActivityResultLauncher<Intent>) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        launcher.launch(Intent.createChooser(intent, "选择照片"))
    }
}
