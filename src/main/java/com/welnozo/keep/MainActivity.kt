package com.welnozo.keep

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.fragment.app.FragmentActivity
import com.welnozo.keep.obfuscated.AppState
import com.welnozo.keep.obfuscated.DoubleBackExit
import com.welnozo.keep.obfuscated.PerlerArtApp

class MainActivity : FragmentActivity() {

    private val selectedTab = mutableStateOf<AppState?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        enableEdgeToEdge()
        
        // The extra is removed once consumed, so a recreated activity reading the same intent
        // doesn't reapply the tab.
        selectedTab.value = parseSelectTab(intent).also { 
            if (it != null) intent.removeExtra(EXTRA_SELECT_TAB)
        }
        
        setContent {
            // Wall-clock time of the last back press; a second press within 2000 ms exits.
            val lastBackPressTime = remember { mutableLongStateOf(0L) }
            // Rebuilt only when the activity changes, so the same handler and its time state persist.
            BackHandler(onBack = remember(this) { DoubleBackExit(this, lastBackPressTime) })
            val requestedTab = selectedTab.value
            // A request is cleared once the shell has it, so asking for the same tab again later
            // still counts as a new request.
            LaunchedEffect(requestedTab) {
                if (requestedTab != null) {
                    selectedTab.value = null
                    intent.removeExtra(EXTRA_SELECT_TAB)
                }
            }
            PerlerArtApp(selectedTab = requestedTab)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        this.intent = intent
        // Unlike onCreate, a missing or unknown name here resets the selection to null. Replacing
        // this.intent keeps later getIntent calls on the newest intent.
        selectedTab.value = parseSelectTab(intent)
        intent.removeExtra(EXTRA_SELECT_TAB)
    }
    
    companion object {
        private const val EXTRA_SELECT_TAB = "extra_select_tab"

        private fun parseSelectTab(intent: Intent?) =
            intent?.getStringExtra(EXTRA_SELECT_TAB)?.let {
                // valueOf throws on an unknown name, and that maps to null.
                runCatching { AppState.valueOf(it) }.getOrNull()
            }
    }
}
