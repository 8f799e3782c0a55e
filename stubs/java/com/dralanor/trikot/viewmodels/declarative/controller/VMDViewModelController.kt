// Stand-in for the maker's declarative view-model library (not served by any registry): the
// Android ViewModel that holds a screen's view model and its navigation delegate, written from
// the app's callers.
package com.dralanor.trikot.viewmodels.declarative.controller

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope as androidViewModelScope
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import kotlinx.coroutines.CoroutineScope

/** What a screen does for its view model: navigation, dialogs. */
interface VMDNavigationDelegate

/** Builds the app's controllers; AndroidViewModelProviderFactory finds them by return type. */
interface VMDViewModelControllerFactory

abstract class VMDViewModelController<VM : VMDViewModel, N : VMDNavigationDelegate> : ViewModel() {
    abstract val viewModel: VM

    /** The scope of the controller's view models: cancelled when the controller is cleared. */
    val viewModelScope: CoroutineScope
        get() = androidViewModelScope

    /** The screen now showing, or null between its destruction and the next one. */
    var navigationDelegate: N? = null
        private set

    fun setNavigationDelegate(delegate: N?) {
        navigationDelegate = delegate
    }

    open fun onCreate() {}
    open fun onAppear() {}
    open fun onDisappear() {}
}
