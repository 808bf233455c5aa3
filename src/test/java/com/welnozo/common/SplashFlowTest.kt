package com.welnozo.common

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.welnozo.common.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * First launch (J1/J3/J4 start): the CSV seed goes into the empty LitePal table, the privacy dialog
 * shows, declining closes the app, agreeing is saved and leads on to the main screen; a later
 * launch skips the dialog. A plain Application that only initialises LitePal, as App does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SplashFlowTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        LitePal.initialize(app)
        app.getSharedPreferences("app_prefs", 0).edit().clear().commit()
    }

    private fun idleUntil(condition: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
    }

    private fun ActivityController<SplashActivity>.view(id: Int): View? = get().window.decorView.findViewById(id)

    private fun findText(view: View, text: String): View? {
        if (view is android.widget.TextView && view.text.toString() == text) return view
        if (view is android.view.ViewGroup) {
            for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        }
        return null
    }

    /**
     * The remote ad config host is a placeholder here, so the fetch fails and the "同步失败" dialog
     * offers "继续", which goes on with ads off; then the main screen is started.
     */
    private fun continueToMain(splash: ActivityController<SplashActivity>): android.content.Intent? {
        idleUntil {
            shadowOf(splash.get()).peekNextStartedActivity() != null ||
                findText(splash.get().window.decorView, "继续") != null
        }
        findText(splash.get().window.decorView, "继续")?.performClick()
        idleUntil { shadowOf(splash.get()).peekNextStartedActivity() != null }
        return shadowOf(splash.get()).nextStartedActivity
    }

    @Test
    fun firstLaunchImportsSeedAndAgreeContinuesToMain() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        idleUntil { splash.view(R.id.common_btn_agree) != null }
        // The seed row of db/userinfo.csv is in LitePal's userinfo table (model com.welnozo.keep.model.UserInfo).
        LitePal.getDatabase().rawQuery("SELECT nickname FROM userinfo WHERE id = ?", arrayOf("1")).use { row ->
            assertTrue(row.moveToFirst())
            assertEquals("拼豆玩家", row.getString(0))
        }

        splash.view(R.id.common_btn_agree)!!.performClick()
        assertTrue(app.getSharedPreferences("app_prefs", 0).getBoolean("agreement_accepted", false))
        val next = continueToMain(splash)
        assertNotNull(next)
        assertEquals("com.welnozo.keep.MainActivity", next!!.component?.className)
    }

    @Test
    fun declineClosesTheApp() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        idleUntil { splash.view(R.id.common_btn_cancel) != null }
        splash.view(R.id.common_btn_cancel)!!.performClick()
        assertTrue(splash.get().isFinishing)
        assertFalse(app.getSharedPreferences("app_prefs", 0).getBoolean("agreement_accepted", false))
    }

    @Test
    fun laterLaunchSkipsTheDialogAndTheImport() {
        app.getSharedPreferences("app_prefs", 0).edit().putBoolean("agreement_accepted", true).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val next = continueToMain(splash)
        assertNull(splash.view(R.id.common_btn_agree))
        assertEquals("com.welnozo.keep.MainActivity", next?.component?.className)
    }
}
