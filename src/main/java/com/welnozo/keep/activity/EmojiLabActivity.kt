/*
 * Shows EmojiLabFlowScreen on the shared AppViewModel and finishes on back.
 */
package com.welnozo.keep.activity

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import com.welnozo.keep.base.BaseComposeActivity
import com.welnozo.keep.bead.viewmodel.AppViewModel
import com.welnozo.keep.obfuscated.EmojiLabFlowScreen
import com.welnozo.keep.obfuscated.EmojiLabParams
import com.welnozo.keep.obfuscated.appViewModel

/**
 * 表情合成实验室页面。
 * 负责在进入页面时锁定拼图转换中状态，离开页面后再释放。
 */
class EmojiLabActivity : BaseComposeActivity() {

    override val screenName: String = "emoji_lab"

    // The shared view model, so the editor opened from the lab sees the imported project.
    private val viewModel by lazy { appViewModel }

    /**
     * The first read is in onCreate, before super.onCreate, so the lazy fetch of the shared view
     * model happens there.
     */
    val vm: AppViewModel
        get() = viewModel

    @Composable
    override fun ScreenContent() {
        BackHandler { finish() }

        EmojiLabFlowScreen(
            viewModel = vm,
            params = EmojiLabParams(onBack = { finish() })
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the flag is already true before the base class does any of
        // its own setup.
        vm.converting.value = true
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy. A configuration change also lands here, and the
        // recreated instance's onCreate then sets the flag back to true.
        vm.converting.value = false
        super.onDestroy()
    }
}
