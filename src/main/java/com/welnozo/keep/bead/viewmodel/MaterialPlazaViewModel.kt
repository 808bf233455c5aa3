package com.welnozo.keep.bead.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.welnozo.keep.obfuscated.CallbackSet
import com.welnozo.keep.obfuscated.PlazaInitAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MaterialPlazaViewModel(application: Application) : AndroidViewModel(application) {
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
