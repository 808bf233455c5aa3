/*
 * Robolectric tests of the library's list adapter, state views, title bar and base fragment in
 * real activities, with the main looper advanced by hand so posted work runs at chosen moments.
 * readmeExampleRuns stacks the list and three state views in one FrameLayout and shows them one at
 * a time. It screenshots the empty and error states, then pages a word list by scrolling and
 * checks the footers, the toast, a fragment's binding and the back button. The other two tests
 * count load-more listener calls on a list from wordList.
 */
package com.welnozo.ui

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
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
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The README's example: a word list in pages of 50 under a title bar (BaseBindingAdapter loads
 * the second page when scrolled to the end, then shows the no-more footer), the loading, empty and
 * error state views in turn, and a toast on the application CommonLibInitializer keeps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LibraryPartsTest {
    class WordAdapter : BaseBindingAdapter<String>() {
        /**
         * Each row is a bare TextView with no layout file; ViewBinding has the single method
         * getRoot, so a lambda returning the view serves as the binding.
         */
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

    /**
     * Moves the main looper's clock forward by ms and runs every task due by then, so the tests
     * need no real waiting.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Depth-first search for a TextView with exactly that text that passes isShown, meaning it and
     * every ancestor are visible and attached; text inside a GONE state view is skipped, so a hit
     * proves that state is on screen.
     */
    private fun shownText(view: View, text: String): TextView? {
        if (view is TextView && view.text.toString() == text && view.isShown) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) shownText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Draws [view] as the screen shows it, writes it to the screenshot folder and returns it. */
    private fun screenshot(view: View, name: String): Bitmap {
        // Needs a laid-out view: a width or height of 0 makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Writes to the folder named by the screenshot.dir property, else to target/screenshots
        // under the working directory, and creates it if missing.
        val dir = File(System.getProperty("screenshot.dir") ?: "target/screenshots").apply { mkdirs() }
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return bitmap
    }

    /** A state view shows its words and a picture whose middle is drawn (not the blank background). */
    private fun assertStateShown(states: View, root: View, words: String, name: String) {
        idle(10)
        assertNotNull(words, shownText(root, words))
        val picture = (root as ViewGroup).getChildAt(0) as ImageView
        assertTrue(picture.height > 0)
        val shot = screenshot(states, name)
        // The picture's coordinates are relative to root but are read from the states bitmap,
        // which matches only while root sits at the top left of states.
        val middle = shot.getPixel(picture.left + picture.width / 2, picture.top + picture.height / 2)
        assertNotEquals(0, android.graphics.Color.alpha(middle))
    }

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
        // Makes the given child VISIBLE and every other child of states GONE; a view outside
        // states would leave all of them hidden.
        fun show(state: View) = (0 until states.childCount).map(states::getChildAt)
            .forEach { it.visibility = if (it === state) View.VISIBLE else View.GONE }
        activity.setContentView(LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleBar)
            // Width MATCH_PARENT (-1), height 0 and weight 1: the states area takes all the height
            // left below the title bar.
            addView(states, LinearLayout.LayoutParams(-1, 0, 1f))
        })

        show(empty.root)
        assertStateShown(states, empty.root, "暂无内容", "library-empty")
        show(error.root)
        assertStateShown(states, error.root, "加载失败，请稍后重试", "library-error")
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

        // Bringing position 49, the last word, into view is what should start the load; 50 words
        // plus the loading footer give the 51 checked below.
        list.scrollToPosition(49)
        idle(100)
        assertEquals(51, adapter.itemCount) // the loading footer
        list.scrollToPosition(50)
        idle(10)
        // Ten milliseconds later the listener is expected not to have run yet, so the footer still
        // shows its loading text.
        assertNotNull(shownText(list, "正在加载…"))
        idle(1_000)
        assertEquals(101, adapter.itemCount) // second page + the no-more footer
        // Positions 0 to 99 hold the two pages, so the row at 100 is the footer, expected as view
        // type 2.
        assertEquals(2, adapter.getItemViewType(100))
        list.scrollToPosition(100)
        idle(100)
        // one short row with its words after the last item, not a blank page
        val noMore = shownText(list, "没有更多了")!!.parent as View
        // The footer must have some height yet stay under a quarter of the list, so a footer
        // stretched over the page fails.
        assertTrue(noMore.height in 1 until list.height / 4)
        assertEquals("第二页 49", (list.getChildAt(list.indexOfChild(noMore) - 1) as TextView).text.toString())
        screenshot(list, "library-list-end")
        assertEquals("已加载全部", ShadowToast.getTextOfLatestToast())

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = EmptyPage()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // Expects BaseFragment to hand its binding's root to the framework as the fragment's view.
        assertSame(page.binding.root, page.view)

        assertEquals("单词", titleBar.centerTextView.text.toString())
        titleBar.leftImageButton.performClick()
        assertTrue(activity.isFinishing)
    }

    /** A word list that fills a plain activity. */
    private fun wordList(): RecyclerView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        list.adapter = WordAdapter()
        return list
    }

    @Test
    fun addDataWhileLoadingMoreStillCallsListener() {
        val list = wordList()
        val adapter = list.adapter as WordAdapter
        var loads = 0
        adapter.setOnLoadMoreListener { loads++ }
        adapter.updateData(List(50) { "第一页 $it" })
        idle(100)
        list.scrollToPosition(49)
        idle(100)
        // The listener here only counts and never calls finishLoadMore, so the load begun by
        // scrolling to the end is still open.
        assertTrue(adapter.isLoading)
        // Data added while that load is open must not cancel the listener call still due: one call
        // is expected after the wait.
        adapter.addData(listOf("新词"))
        idle(1_000)
        assertEquals(1, loads)
    }

    @Test
    fun aFirstPageShorterThanTheListLoadsTheNextPage() {
        val adapter = wordList().adapter as WordAdapter
        var loads = 0
        adapter.setOnLoadMoreListener { loads++ }
        // Three rows leave the screen unfilled, so the end is in view without scrolling; the
        // adapter is expected to ask for the next page by itself, once.
        adapter.updateData(List(3) { "第一页 $it" })
        idle(2_000)
        assertEquals(1, loads)
    }
}
