package com.welnozo.ui

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import com.coder.vincent.series.common_lib.CommonLibInitializer
import androidx.fragment.app.FragmentActivity
import com.welnozo.base.adapter.BaseBindingAdapter
import com.welnozo.base.base.BaseFragment
import com.welnozo.keep.obfuscated.AppContextHolder
import com.welnozo.ui.databinding.UiLayoutEmptyBinding
import com.welnozo.ui.databinding.UiLayoutErrorBinding
import com.welnozo.ui.databinding.UiLayoutLoadingViewBinding
import com.welnozo.ui.titlebar.UiTitleBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * J40, the README's example: a word list in pages of 50 under a title bar (BaseBindingAdapter loads
 * the second page when scrolled to the end, then shows the no-more footer), the loading, empty and
 * error state views in turn, and a toast on the application CommonLibInitializer keeps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibraryPartsTest {
    class WordAdapter : BaseBindingAdapter<String>() {
        override val bindingInflater: (ViewGroup) -> ViewBinding = { parent ->
            val text = TextView(parent.context)
            ViewBinding { text }
        }

        override fun onBind(binding: ViewBinding, item: String, position: Int) {
            (binding.root as TextView).text = item
        }
    }

    /** A page of its own layout: BaseFragment inflates the binding its type argument names. */
    class EmptyPage : BaseFragment<UiLayoutEmptyBinding>()

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun readmeExampleRuns() {
        // androidx.startup runs this at boot (manifest); here it is called as the provider does.
        com.welnozo.keep.obfuscated.IdGenerator2.initState.set(0) // once per process; a test is a new one
        CommonLibInitializer().create(ApplicationProvider.getApplicationContext<Application>())
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val titleBar = UiTitleBar(activity)
        titleBar.centerTextView.text = "单词"
        titleBar.setListener { _, action, _ -> if (action == UiTitleBar.ACTION_LEFT_BUTTON) activity.finish() }
        val states = FrameLayout(activity)
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        val loading = UiLayoutLoadingViewBinding.inflate(activity.layoutInflater, states, false)
        val empty = UiLayoutEmptyBinding.inflate(activity.layoutInflater, states, false)
        val error = UiLayoutErrorBinding.inflate(activity.layoutInflater, states, false)
        listOf(list, loading.root, empty.root, error.root).forEach { states.addView(it) }
        fun show(state: View) = (0 until states.childCount).map(states::getChildAt)
            .forEach { it.visibility = if (it === state) View.VISIBLE else View.GONE }
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleBar)
            addView(states, LinearLayout.LayoutParams(-1, 0, 1f))
        })

        show(empty.root)
        show(error.root)
        show(loading.root)
        assertEquals(View.VISIBLE, loading.root.visibility)
        assertEquals(View.GONE, error.root.visibility)
        val adapter = WordAdapter()
        list.adapter = adapter
        adapter.setOnLoadMoreListener {
            adapter.addData(List(50) { "第二页 $it" })
            adapter.finishLoadMore()
            adapter.setHasMore(false)
            Toast.makeText(AppContextHolder.application, "已加载全部", Toast.LENGTH_SHORT).show()
        }
        adapter.updateData(List(50) { "第一页 $it" })
        show(list)
        assertEquals(View.GONE, loading.root.visibility)
        idle(100)

        list.scrollToPosition(49)
        idle(100)
        assertEquals(51, adapter.itemCount) // the loading footer
        idle(1_000)
        assertEquals(101, adapter.itemCount) // second page + the no-more footer
        assertEquals(2, adapter.getItemViewType(100))
        assertEquals("已加载全部", ShadowToast.getTextOfLatestToast())

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = EmptyPage()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        assertSame(page.binding.root, page.view)

        assertEquals("单词", titleBar.centerTextView.text.toString())
        titleBar.leftImageButton.performClick()
        assertTrue(activity.isFinishing)
    }
}
