/*
 * Drives the shared screens and helpers under Robolectric on a bare Application, so each test
 * builds only the activity it needs and inspects it through shadows. Most tests start from a
 * throwaway host activity and read the intent it fired with nextStartedActivity. They then build
 * the target activity from that intent, so the extras checked are the ones the real caller sets.
 * Toast text, shadowed WebView loads and view states stand in for what a user would see. Some
 * tests advance the paused main looper's clock so that delayed work runs without real waiting.
 */
package com.welnozo.common

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.coder.vincent.series.common_lib.CommonLibInitializer
import com.welnozo.ad.PersonalizationHelper
import com.welnozo.common.activity.AboutUsActivity
import com.welnozo.common.initializer.DelayedInitializationManager
import com.welnozo.common.activity.FeedbackActivity
import com.welnozo.common.activity.ProfileEditActivity
import com.welnozo.common.activity.SettingsActivity
import com.welnozo.common.activity.WebViewActivity
import com.welnozo.common.utils.AgreementUtils
import com.welnozo.keep.obfuscated.ActivityStack
import com.welnozo.keep.obfuscated.AppContextHolder
import com.welnozo.keep.obfuscated.CsvReader
import com.welnozo.ui.titlebar.UiTitleBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.litepal.parser.LitePalParser
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.StringReader

/**
 * The common screens on a plain Application (the app's own start-up is not part of this test):
 * agreement pages from the manifest channel, the web page, about / feedback / settings, the title
 * bar's back action, the toast library's start-up and the first-launch data helpers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonScreensTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /**
     * Runs every task already due on the paused main looper without moving the clock, so delayed
     * posts stay queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun agreementOpensTheChannelAssetPageInTheWebView() {
        // A bare Activity serves only as the caller: nothing starts for real, and its shadow
        // records the intent the helper fires.
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        AgreementUtils.openPrivacyPolicyWithCurrentChannel(host, "隐私政策")
        val started = shadowOf(host).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component?.className)
        // The asset path carries the channel suffix, and here the helper picks the huawei pages;
        // both pages are opened below to prove they really exist in assets.
        assertEquals("agreement/privacy_policy_huawei.html", started.getStringExtra("extra_asset_path"))
        assertNotNull(app.assets.open("agreement/privacy_policy_huawei.html"))
        assertNotNull(app.assets.open("agreement/user_agreement_huawei.html"))

        // Building the activity from the captured intent replays the extras exactly as the helper
        // set them.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, started).setup().get()
        assertEquals("file:///android_asset/agreement/privacy_policy_huawei.html",
            shadowOf(web.binding.webView).lastLoadedUrl)
        assertEquals("隐私政策", web.binding.titlebar.centerTextView.text.toString())
        // The title bar's back button closes an asset page.
        web.binding.titlebar.leftImageButton.performClick()
        assertTrue(web.isFinishing)
    }

    @Test
    fun remoteUrlLoadsWithJavaScript() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        WebViewActivity.startWithUrl(host, "网页", "http://127.0.0.1/page.html")
        val intent = shadowOf(host).nextStartedActivity
        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertEquals("http://127.0.0.1/page.html", shadowOf(web.binding.webView).lastLoadedUrl)
        assertTrue(web.binding.webView.settings.javaScriptEnabled)
        assertEquals("网页", web.binding.titlebar.centerTextView.text.toString())
        // An intent: link no app takes is normalised to its nested h5Url page, loaded in place.
        val nested = "intent://open?h5Url=http%3A%2F%2F127.0.0.1%2Fnext.html#Intent;scheme=bead;end"
        assertTrue(shadowOf(web.binding.webView).webViewClient.shouldOverrideUrlLoading(web.binding.webView, nested))
        assertEquals("http://127.0.0.1/next.html", shadowOf(web.binding.webView).lastLoadedUrl)
    }

    @Test
    fun aboutUsShowsAppInfoAndOpensAgreements() {
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        // Only the label prefixes are checked, so the version and filing values can change without
        // breaking the test.
        assertTrue(about.binding.tvVersion.text.startsWith("版本"))
        assertTrue(about.binding.tvFilingNumber.text.startsWith("备案号"))
        // The about screen reaches the same channel-specific agreement page as AgreementUtils
        // does.
        about.binding.tvUserAgreement.performClick()
        assertEquals("agreement/user_agreement_huawei.html",
            shadowOf(about).nextStartedActivity.getStringExtra("extra_asset_path"))
    }

    @Test
    fun feedbackNeedsContentThenShowsSuccess() {
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val b = feedback.binding
        // The bug type starts selected, and picking suggestion must clear it, so the type buttons
        // behave as a single choice.
        assertTrue(b.btnBug.isSelected)
        b.btnSuggestion.performClick()
        assertTrue(b.btnSuggestion.isSelected)
        assertFalse(b.btnBug.isSelected)
        // An empty box is refused with a toast before any loading state is reached.
        b.btnSubmit.performClick()
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        b.etContent.setText("导出图片时闪退")
        b.btnSubmit.performClick()
        assertEquals(View.VISIBLE, b.llLoading.visibility)
        // Success shows only after a delayed post; idleFor moves the fake clock three seconds so
        // that post runs.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        assertEquals(View.VISIBLE, b.llSuccess.visibility)
    }

    @Test
    fun settingsShowsVersionAndStoresThePersonalizationSwitch() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idle()
        assertTrue(settings.binding.tvVersion.text.isNotEmpty())
        // With nothing saved yet, the personalization switch starts on.
        assertTrue(settings.binding.switchPersonalization.isChecked)
        settings.binding.switchPersonalization.performClick()
        // DataStore writes on its own thread; the toast follows on the main thread.
        repeat(300) {
            // Polls at most 300 times at 100 ms each, about 30 seconds, until a toast appears;
            // once one shows, the remaining rounds do nothing.
            if (ShadowToast.getTextOfLatestToast() == null) {
                Thread.sleep(100)
                idle()
            }
        }
        assertFalse(settings.binding.switchPersonalization.isChecked)
        assertEquals("已关闭个性化推荐", ShadowToast.getTextOfLatestToast())
        // A later start (fresh process: the default) reads the saved switch before the ad SDK starts.
        PersonalizationHelper.setPersonalizationEnabled(true)
        DelayedInitializationManager.initializeAfterAgreement(app)
        assertFalse(PersonalizationHelper.personalizationEnabled)
    }

    @Test
    fun profileEditReturnsTheNewNickname() {
        // The current nickname arrives as an intent extra and pre-fills the field.
        val intent = Intent(app, ProfileEditActivity::class.java).putExtra("extra_nickname", "拼豆玩家")
        val edit = Robolectric.buildActivity(ProfileEditActivity::class.java, intent).setup().get()
        assertEquals("拼豆玩家", edit.binding.etNickname.text.toString())
        // A name of only spaces is refused, so the input is trimmed before the empty check.
        edit.binding.etNickname.setText("  ")
        edit.binding.btnSave.performClick()
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast())
        edit.binding.etNickname.setText(" 小豆 ")
        edit.binding.btnSave.performClick()
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(edit).resultCode)
        // The returned nickname is trimmed: " 小豆 " comes back as "小豆".
        assertEquals("小豆", shadowOf(edit).resultIntent.getStringExtra("result_nickname"))
        // The result is set at once, but the finish follows a delayed post; 600 ms of fake time
        // lets it run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        assertTrue(edit.isFinishing)
    }

    @Test
    fun titleBarReportsBackAsAction2() {
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // The bar is built in code and placed in a layout so that its child buttons exist and take
        // clicks.
        val bar = UiTitleBar(host)
        host.setContentView(FrameLayout(host).apply { addView(bar) })
        // -1 marks that the listener never fired.
        var action = -1
        // The listener's second argument is the action code, and the left image button reports 2.
        bar.setListener { _, a, _ -> action = a }
        bar.leftImageButton.performClick()
        assertEquals(2, action)
    }

    @Test
    fun commonLibInitializerKeepsTheApplicationAndTracksActivities() {
        // Once per process; each test's application is a new "process".
        com.welnozo.keep.obfuscated.IdGenerator2.initState.set(0)
        // create must keep this test's application as the shared context and start following
        // activity lifecycles.
        CommonLibInitializer().create(app)
        assertSame(app, AppContextHolder.application)
        // An activity built after create must show up among the stack records, which proves that
        // lifecycle tracking was registered.
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        assertTrue(ActivityStack.records.any { (it as com.welnozo.keep.obfuscated.ActivityRecord).activity === activity })
    }

    @Test
    fun firstLaunchDataFilesParse() {
        // LitePal reads its configuration from assets, and the test expects exactly one mapped
        // model class.
        LitePal.initialize(app)
        assertEquals(listOf("com.welnozo.keep.model.UserInfo"), LitePalParser.parseLitePalConfiguration().classNames)
        val names = app.assets.list("db")!!.toList()
        assertTrue(names.contains("userinfo.csv"))
        // The first row is the header; the second is the seed user, whose third column holds the
        // nickname.
        val reader = CsvReader(app.assets.open("db/userinfo.csv").reader())
        assertEquals(listOf("id", "userId", "nickname", "avatarPath"), reader.readNext()!!.toList())
        assertEquals("拼豆玩家", reader.readNext()!![2])
        // Inside quotes, a comma stays part of the field and a doubled quote reads as one quote,
        // so "b,""c""" parses as b,"c".
        val quoted = CsvReader(StringReader("a,\"b,\"\"c\"\"\",d\n"))
        assertEquals(listOf("a", "b,\"c\"", "d"), quoted.readNext()!!.toList())
    }
}
