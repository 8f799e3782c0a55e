/*
 * Contract for a connection error view whose visibility, image and message are each exposed as
 * observable state flows.
 */
package com.norvabex.mobile.common.viewmodels.shared

import kotlinx.coroutines.flow.StateFlow
import app.resources5.ImageResource
import viewmodel.BaseViewModel

abstract class ConnectionErrorViewModel : BaseViewModel() {
	abstract val visible: StateFlow<Boolean>
	abstract val image: StateFlow<ImageResource>
	abstract val message: StateFlow<String>
}
