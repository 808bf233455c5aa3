package com.welnozo.keep.profile

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.welnozo.keep.model.UserInfo
import com.welnozo.keep.obfuscated.AppContextHolder
import com.welnozo.keep.obfuscated.BeadPaletteUtils
import com.welnozo.keep.obfuscated.ProfileScreen
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestRule
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The profile page (J14): it shows the stored nickname and saves an edited one to the UserInfo row. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileScreenTest {
    private val compose = createComposeRule()

    // The compose rule hosts its content in a plain ComponentActivity, which the app manifest does
    // not declare; it is registered before the rule starts it.
    @get:Rule
    val rules: TestRule = RuleChain.outerRule(object : TestWatcher() {
        override fun starting(description: Description) {
            val app: Application = ApplicationProvider.getApplicationContext()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    @Before
    fun storeAUser() {
        val app: Application = ApplicationProvider.getApplicationContext()
        AppContextHolder.application = app
        LitePal.initialize(app)
        UserInfo().apply {
            id = 1L
            userId = "u-1"
            nickname = "豆豆"
        }.save()
    }

    @Test
    fun showsTheNicknameAndSavesAnEditedOne() {
        compose.setContent { ProfileScreen(onBack = {}, modifier = Modifier) }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("豆豆").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("点击更换头像").assertExists()

        compose.onNode(hasSetTextAction()).performTextReplacement("小豆子")
        // The edit is saved once typing pauses.
        compose.waitUntil(10_000) { BeadPaletteUtils.loadCurrentUser().nickname == "小豆子" }
        val saved = BeadPaletteUtils.loadCurrentUser()
        assertEquals("u-1", saved.userId)
        compose.onAllNodesWithText("小豆子").fetchSemanticsNodes().isNotEmpty().let { assertEquals(true, it) }
    }
}
