package com.welnozo.keep.obfuscated

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.welnozo.keep.App
import com.welnozo.keep.bead.viewmodel.AppViewModel
import com.welnozo.keep.bead.viewmodel.ReadyMadeMaterialsViewModel

//region AppViewModel 扩展 -------------------------------------------------------------
val ComponentActivity.appViewModel: AppViewModel
    get() = ViewModelProvider(this.application as App).get(AppViewModel::class.java).also {
        // A page opened before the home shell ran initApp still gets the application context.
        if (it.appContext == null) it.appContext = applicationContext
    }
//endregion

//region ReadyMadeMaterialsViewModel 扩展 ----------------------------------------------
val ComponentActivity.readyMadeMaterialsViewModel: ReadyMadeMaterialsViewModel
    get() {
        // With the App as store owner, every activity gets the same instance; the Android factory
        // supplies the Application constructor argument.
        val app = this.application as App
        return ViewModelProvider(app, ViewModelProvider.AndroidViewModelFactory.getInstance(app))
            .get(ReadyMadeMaterialsViewModel::class.java)
    }
//endregion
