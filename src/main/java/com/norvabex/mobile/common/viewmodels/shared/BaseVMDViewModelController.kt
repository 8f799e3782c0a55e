/*
 * Base class for screen controllers. Each appear and disappear event is first handled by the
 * library controller, then passed on to the view model's own lifecycle.
 */
package com.norvabex.mobile.common.viewmodels.shared

import com.dralanor.trikot.viewmodels.declarative.controller.VMDViewModelController
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDLifecycleViewModel

abstract class BaseVMDViewModelController<VM : BaseVMDViewModel, N : DialogNavigationDelegate> : VMDViewModelController<VM, N>() {
    /**
     * Reads navigationDelegate on each call instead of capturing it, so callers always get the
     * current one.
     */
    protected val navigationDelegateProvider: () -> N? = { navigationDelegate }

    override fun onAppear() {
        super.onAppear()
        (viewModel as VMDLifecycleViewModel).onAppear()
    }

    override fun onDisappear() {
        super.onDisappear()
        (viewModel as VMDLifecycleViewModel).onDisappear()
    }
}
