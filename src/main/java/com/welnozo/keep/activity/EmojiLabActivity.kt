package com.welnozo.keep.activity

import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import com.welnozo.keep.base.BaseComposeActivity
import com.welnozo.keep.bead.viewmodel.AppViewModel
import com.welnozo.keep.obfuscated.emojiLabFlowScreen

/**
 * 表情合成实验室页面。
 * 负责在进入页面时锁定拼图转换中状态，离开页面后再释放。
 */
class EmojiLabActivity : BaseComposeActivity() {

    override val screenName: String = "emoji_lab"

    private val viewModel by lazy { AppViewModel(application) }

    val vm: AppViewModel
        get() = viewModel

    @Composable
    override fun ScreenContent() {
        BackHandler { finish() }

        emojiLabFlowScreen(
            viewModel = vm,
            onBack = { finish() }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the flag is already true during base-class setup. It is
        // cleared on every destroy, including a configuration change.
        vm.converting.value = true
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        vm.converting.value = false
        super.onDestroy()
    }
}
