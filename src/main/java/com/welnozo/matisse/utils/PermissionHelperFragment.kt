/*
 * Attaches a view-less fragment to a FragmentActivity under a fixed tag, so that one
 * PermissionHelper is built in its onCreate and reused afterwards. getOrCreate returns the tagged
 * fragment if one exists. Otherwise it adds a new one, trying commit first and falling back to
 * commitAllowingStateLoss if commit throws IllegalStateException, and then runs the pending
 * transactions at once. onCreate fills the volatile field that permissionHelper reads, so
 * isPermissionHelperReady shows whether the getter will throw.
 */
package com.welnozo.matisse.utils

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.welnozo.base.utils.PermissionHelper

/**
 * 透明 Fragment，用于确保 PermissionHelper 在 onCreate 中初始化
 */
class PermissionHelperFragment : Fragment() {

    // 使用 @Volatile 确保多线程可见性
    @Volatile
    internal var _permissionHelper: PermissionHelper? = null

    /**
     * 获取 PermissionHelper 实例
     * @throws IllegalStateException 如果 PermissionHelper 尚未初始化
     */
    val permissionHelper: PermissionHelper
        get() {
            // While onCreate has not run, this throws instead of returning null, and the message
            // records the fragment and activity lifecycle state to show why.
            return _permissionHelper ?: run {
                val activity = activity
                val activityState = if (activity != null) {
                    val state = activity.lifecycle.currentState
                    val isFinishing = activity.isFinishing
                    "Activity 状态: $state, isFinishing: $isFinishing"
                } else {
                    "Activity 为 null"
                }
                val fragmentState = lifecycle.currentState
                val isAdded = isAdded
                throw IllegalStateException(
                    "PermissionHelper 尚未初始化，Fragment 可能尚未 onCreate。\n" +
                    "Fragment 状态: $fragmentState, isAdded: $isAdded\n" +
                    activityState
                )
            }
        }

    /**
     * 检查 PermissionHelper 是否已初始化
     */
    val isPermissionHelperReady: Boolean
        get() = _permissionHelper != null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the only place the helper is assigned, so it stays null until the fragment has
        // been created.
        _permissionHelper = PermissionHelper(this)
    }

    companion object {
        // 提取 TAG 常量，避免重复
        private const val TAG = "PermissionHelperFragment::MatisseHelper"
        
        /**
         * 获取或创建 PermissionHelperFragment 实例，并确保它已经 onCreate 完成
         * 
         * @param activity FragmentActivity 实例
         * @return 已初始化的 PermissionHelperFragment 实例
         */
        fun getOrCreate(activity: FragmentActivity): PermissionHelperFragment {
            val fragmentManager = activity.supportFragmentManager
            // 检查是否已存在
            val existing = fragmentManager.findFragmentByTag(TAG) as? PermissionHelperFragment
            if (existing != null) {
                return existing
            }
            
            // 不存在，创建新的 Fragment
            val fragment = PermissionHelperFragment()
            
            try {
                // 使用 commit()，如果 Activity 已保存状态会抛出异常
                val transaction = fragmentManager.beginTransaction()
                // The fragment is added with a tag and no container, so it has no view, and later
                // lookups find it through TAG.
                transaction.add(fragment, TAG)
                transaction.commit()
                // 等待事务执行完成，确保 Fragment 已 onCreate
                fragmentManager.executePendingTransactions()
            } catch (e: IllegalStateException) {
                // 如果 Activity 状态不允许提交，使用新的事务和 commitAllowingStateLoss()
                val transaction = fragmentManager.beginTransaction()
                // A new transaction is begun because the first one has already been through
                // commit.
                transaction.add(fragment, TAG)
                transaction.commitAllowingStateLoss()
                // 等待事务执行完成
                fragmentManager.executePendingTransactions()
            }
            
            return fragment
        }
    }
}
