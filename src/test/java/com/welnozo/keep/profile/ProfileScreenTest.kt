package com.welnozo.keep.profile

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.welnozo.common.activity.ProfileEditActivity
import com.welnozo.keep.activity.ProfileActivity
import com.welnozo.matisse.Matisse
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import java.io.File
import com.welnozo.keep.model.UserInfo
import com.welnozo.keep.obfuscated.AppContextHolder
import com.welnozo.keep.obfuscated.BeadPaletteUtils
import org.junit.Assert.assertEquals
import org.junit.Before
import com.welnozo.common.SnapshotApplyRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import kotlinx.coroutines.test.StandardTestDispatcher

/**
 * The profile page, opened as the My tab opens it: it shows the stored nickname, saves an
 * edited one to the UserInfo row, and a tap on the avatar opens the profile editor, whose picked
 * avatar and nickname are saved and shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileScreenTest {
    @get:Rule(order = 0)
    val snapshots = SnapshotApplyRule()

    // Effects resume on the test thread as the clock advances, as they resume on the main thread in
    // the app; the default test dispatcher resumes them on the IO thread that finished their load,
    // and the profile the load writes there could miss the next recomposition.
    @OptIn(ExperimentalTestApi::class)
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule(StandardTestDispatcher())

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
    fun showsTheNicknameAndSavesEditsAndTheAvatar() {
        ActivityScenario.launch(ProfileActivity::class.java).use { scenario ->
            // The first screen of a fresh test JVM also loads Compose, LitePal and the image loader: more time.
            compose.waitUntil(60_000) { compose.onAllNodesWithText("豆豆").fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(hasSetTextAction()).performTextReplacement("小豆子")
            // The edit is saved once typing pauses.
            compose.waitUntil(60_000) { BeadPaletteUtils.loadCurrentUser().nickname == "小豆子" }
            assertEquals("u-1", BeadPaletteUtils.loadCurrentUser().userId)

            // The avatar opens the editor; there the picker gives a new avatar and 保存 returns both.
            compose.onNodeWithText("点击更换头像").assertExists()
            // The avatar (the nickname's initial until one is picked) is what takes the tap.
            compose.onNode(hasClickAction() and hasText("小")).performClick()
            var request: Intent? = null
            compose.waitUntil(60_000) {
                scenario.onActivity { request = request ?: shadowOf(it).nextStartedActivityForResult?.intent }
                request != null
            }
            assertEquals(ProfileEditActivity::class.java.name, request!!.component?.className)
            val app: Application = ApplicationProvider.getApplicationContext()
            shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
            val edit = Robolectric.buildActivity(ProfileEditActivity::class.java, request).setup().get()
            edit.binding.tvChangeAvatar.performClick()
            ShadowLooper.idleMainLooper()
            val picker = shadowOf(edit).nextStartedActivityForResult
            assertEquals("com.welnozo.matisse.ui.MatisseActivity", picker.intent.component?.className)
            val picked = File(app.cacheDir, "avatar.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
            shadowOf(edit).receiveResult(picker.intent, Activity.RESULT_OK, Intent()
                .putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, arrayListOf(Uri.fromFile(picked)))
                .putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, arrayListOf(picked.absolutePath)))
            ShadowLooper.idleMainLooper()
            edit.binding.etNickname.setText("小豆")
            edit.binding.btnSave.performClick()
            scenario.onActivity { shadowOf(it).receiveResult(request, shadowOf(edit).resultCode, shadowOf(edit).resultIntent) }
            compose.waitUntil(60_000) { BeadPaletteUtils.loadCurrentUser().nickname == "小豆" }
            assertEquals(picked.absolutePath, BeadPaletteUtils.loadCurrentUser().avatarPath)
            compose.waitUntil(60_000) { compose.onAllNodesWithText("小豆").fetchSemanticsNodes().isNotEmpty() }
            compose.waitUntil(60_000) { compose.onAllNodesWithContentDescription("头像").fetchSemanticsNodes().isNotEmpty() }
        }
    }
}
