/*
 * Picker item view model that holds content of type C next to its identifier. By default it starts
 * enabled and visible.
 */
package com.dralanor.trikot.viewmodels.declarative.components.impl

import com.dralanor.trikot.viewmodels.declarative.components.VMDPickerItemViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

/**
 * Here isEnabled and isHidden are plain mutable fields, with no flow property behind them.
 */
internal class VMDContentPickerItemViewModelImpl<C : VMDContent>(
    coroutineScope: CoroutineScope,
    val content: C,
    override val identifier: String,
    override var isEnabled: Boolean = true,
    override var isHidden: Boolean = false
) : VMDViewModelImpl(coroutineScope), VMDPickerItemViewModel
