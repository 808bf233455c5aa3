/*
 * Shows the profile screen full-size, with system back and the screen's back action both finishing
 * the activity; the arguments are passed by position as back callback, then modifier.
 */
package com.welnozo.keep.activity

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.welnozo.keep.base.BaseComposeActivity
import com.welnozo.keep.obfuscated.ProfileScreen

/** 个人资料页。 */
class ProfileActivity : BaseComposeActivity() {

    override val screenName: String get() = "profile"

    @Composable
    override fun ScreenContent() {
        BackHandler(onBack = ::finish)
        ProfileScreen(
            ::finish,
            Modifier.Companion.fillMaxSize(),
        )
    }
}
