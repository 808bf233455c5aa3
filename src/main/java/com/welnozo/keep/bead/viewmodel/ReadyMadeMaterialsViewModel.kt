package com.welnozo.keep.bead.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.welnozo.keep.obfuscated.CallbackSet
import com.welnozo.keep.obfuscated.PlazaInitAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The ready-made materials (免拼素材) view model, shared app-wide through App's ViewModelStore
 * (this class was named MaterialPlazaViewModel; every caller uses this name). The flows and maps in
 * init are the decompiled shape of its state; the members the material screens read are not
 * written yet.
 */
class ReadyMadeMaterialsViewModel(application: Application) : AndroidViewModel(application) {
    init {
        CallbackSet(application)
        MutableStateFlow(emptyList<Any>())
        MutableStateFlow("")
        MutableStateFlow(emptyList<Any>())
        MutableStateFlow(false)
        MutableStateFlow<Any?>(null)
        MutableStateFlow(false)
        LinkedHashMap<Any, Any>()
        LinkedHashMap<Any, Any>()
        LinkedHashMap<Any, Any>()
        LinkedHashMap<Any, Any>()
        LinkedHashSet<Any>()
        LinkedHashMap<Any, Any>()
        // Starts the initial load at once. It runs on viewModelScope, so it is cancelled when this
        // view model is cleared.
        viewModelScope.launch(block = PlazaInitAction(this, null))
    }
}
