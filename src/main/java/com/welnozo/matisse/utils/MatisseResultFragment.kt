/*
 * Holds a picker launcher in a view-less fragment and passes each pick result to the latest
 * callback. getOrCreate finds the fragment by tag in the activity's FragmentManager, or adds it
 * and runs pending transactions at once, so that its onCreate can register the MatisseContract
 * launcher before the method returns. Callers then pass a callback to getLauncher, which stores it
 * in an AtomicReference and returns the launcher, or throws if onCreate has not run yet. A later
 * getLauncher call replaces the stored callback, so a result goes to whichever callback was set
 * last.
 */
package com.welnozo.matisse.utils

import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.Volatile

class MatisseResultFragment : Fragment() {

    @Volatile
    internal var _launcher: ActivityResultLauncher<MatisseConfig>? = null

    private val callbackRef = AtomicReference<((MatisseResult) -> Unit)?>(null)

    /**
     * 设置回调并获取 launcher
     * 如果 Launcher 已经初始化则直接返回，否则抛出 IllegalStateException
     */
    fun getLauncher(callback: (MatisseResult) -> Unit): ActivityResultLauncher<MatisseConfig> {
        // The callback is stored before the readiness check, so it stays set even when this call
        // throws.
        callbackRef.set(callback)

        // 如果 Launcher 已经初始化，直接返回
        _launcher?.let { return it }

        throw IllegalStateException(
            "Launcher 尚未初始化，Fragment 可能尚未 onCreate。\n" +
                    "Fragment 状态: ${lifecycle.currentState}, " +
                    "isAdded: $isAdded\n" +
                    "${activity?.let { 
                        "Activity 状态: ${it.lifecycle.currentState}, isFinishing: ${it.isFinishing}" 
                    } ?: "Activity 为 null"}"
        )
    }

    /**
     * 检查 Launcher 是否已初始化
     */
    fun isLauncherReady(): Boolean = _launcher != null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lambda reads callbackRef when the result arrives, not at registration, so it reaches
        // the latest callback.
        _launcher = registerForActivityResult(MatisseContract()) { result ->
            onPickResult(this, result)
        }
    }

    companion object {
        private const val TAG = "MatisseResultFragment::MatisseHelper"

        /**
         * Hands a picker result to the callback set by the latest getLauncher call.
         */
        @JvmStatic
        fun onPickResult(fragment: MatisseResultFragment, result: MatisseResult) {
            fragment.callbackRef.get()?.invoke(result)
        }

        /**
         * 在 Activity 中获取或创建 MatisseResultFragment
         * 使用提交事务并立即执行，确保 Fragment 在方法返回前已添加
         */
        fun getOrCreate(activity: FragmentActivity): MatisseResultFragment {
            val fm = activity.supportFragmentManager

            // 先尝试查找已存在的 Fragment
            val existingFragment =
                fm.findFragmentByTag(TAG) as? MatisseResultFragment

            // Reusing the tagged fragment keeps one registered launcher per activity instead of
            // adding a second fragment.
            if (existingFragment != null) {
                // 如果 Fragment 已存在，直接返回
                return existingFragment
            }

            // 创建新的 Fragment 并添加
            val fragment = MatisseResultFragment()
            // commit throws IllegalStateException once the activity has saved its state; the catch
            // then adds the same fragment with commitAllowingStateLoss.
            return try {
                fm.beginTransaction()
                    .add(fragment, TAG)
                    .commit()

                // 强制执行待处理的事务，确保 Fragment 已添加
                fm.executePendingTransactions()
                fragment
            } catch (e: IllegalStateException) {
                // commit 失败时，使用 commitAllowingStateLoss
                fm.beginTransaction()
                    .add(fragment, TAG)
                    .commitAllowingStateLoss()
                fm.executePendingTransactions()
                fragment
            }
        }
    }
}
