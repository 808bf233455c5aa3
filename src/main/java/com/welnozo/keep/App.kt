package com.welnozo.keep

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.welnozo.base.base.BaseApp
import com.welnozo.keep.obfuscated.Al
import com.welnozo.keep.obfuscated.AppWarmupCoroutine
import com.welnozo.keep.obfuscated.BeadColorCatalog
import com.welnozo.keep.obfuscated.BeadSoundPlayer
import com.welnozo.keep.obfuscated.EmojiDatabase
import com.welnozo.keep.obfuscated.EmojiPreloadTask
import com.welnozo.keep.obfuscated.IK
import com.welnozo.keep.obfuscated.LastProjectRestorer
import com.welnozo.keep.obfuscated.UM
import com.welnozo.keep.obfuscated.hl
import com.welnozo.keep.obfuscated.kA
import com.welnozo.keep.obfuscated.np
import kotlinx.coroutines.launch
import org.litepal.LitePal

class App : BaseApp(), ViewModelStoreOwner {

    override val viewModelStore: ViewModelStore = ViewModelStore()

    override fun onCreate() {
        super.onCreate()
        LitePal.initialize(this)
        BeadColorCatalog.appContext = applicationContext
        
        // This preload runs in EmojiDatabase's own scope, not in appScope.
        EmojiDatabase.scope.launch(block = EmojiPreloadTask(this))
        BeadSoundPlayer.loadSounds(this)

        appScope.launch {
            LastProjectRestorer(this@App).restoreIfNeeded()
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // This matches moderate pressure and every higher level, including the UI-hidden and
        // background levels.
        if (level >= TRIM_MEMORY_RUNNING_MODERATE) {
            appScope.launch(np.b) {
                AppWarmupCoroutine(this@App).warmUpIfNeeded()
            }
        }
    }

    
    /**
     * Initialized during construction, before the framework calls onCreate, so the launch in
     * onCreate sees it even though it is declared below.
     */
    private val appScope = Al.a(hl.d(UM.a(), (IK.a as kA).d))
}
