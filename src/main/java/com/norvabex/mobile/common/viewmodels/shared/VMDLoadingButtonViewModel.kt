/*
 * Base class for buttons that add a loading state to the standard button. Each subclass supplies
 * isLoading, and the content type stays generic.
 */
package com.norvabex.mobile.common.viewmodels.shared

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import kotlinx.coroutines.CoroutineScope

abstract class VMDLoadingButtonViewModel<C : VMDContent>(
    coroutineScope: CoroutineScope,
    defaultContent: C
) : VMDButtonViewModelImpl<C>(coroutineScope, defaultContent) {

    abstract val isLoading: Boolean
}
