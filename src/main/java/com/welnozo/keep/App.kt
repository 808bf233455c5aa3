/*
 * Application class that initialises LitePal, gives the bead colour catalog the application
 * context, starts an emoji preload and loads bead sounds. It then restores the last project in a
 * coroutine. When memory is trimmed at a moderate level or higher, it runs a warmup task on IO. It
 * also owns one app-wide ViewModelStore.
 */
package com.welnozo.keep

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.welnozo.base.base.BaseApp
import com.welnozo.keep.obfuscated.AppWarmupCoroutine
import com.welnozo.keep.obfuscated.BeadColorCatalog
import com.welnozo.keep.obfuscated.BeadSoundPlayer
import com.welnozo.keep.obfuscated.EmojiDatabase
import com.welnozo.keep.obfuscated.EmojiPreloadTask
import com.welnozo.keep.obfuscated.LastProjectRestorer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.litepal.LitePal

class App : BaseApp(), ViewModelStoreOwner {

    override val viewModelStore: ViewModelStore = ViewModelStore()

    override fun onCreate() {
        super.onCreate()
        LitePal.initialize(this)
        BeadColorCatalog.appContext = applicationContext
        
        EmojiDatabase.scope.launch { EmojiPreloadTask(this@App) }
        BeadSoundPlayer.loadSounds(this)

        // Main.immediate runs the restorer straight away inside onCreate until its first
        // suspension.
        appScope.launch {
            LastProjectRestorer(this@App).run()
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // RUNNING_MODERATE is 5, so levels such as UI_HIDDEN (20) also qualify. Each qualifying
        // callback launches a separate run.
        if (level >= TRIM_MEMORY_RUNNING_MODERATE) {
            appScope.launch(Dispatchers.IO) {
                AppWarmupCoroutine(this@App).run()
            }
        }
    }

    
    /**
     * SupervisorJob keeps one failing child from cancelling the others. This property is set
     * during construction, so it exists before onCreate despite being declared last.
     */
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
}
