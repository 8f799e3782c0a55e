package com.norvabex.mobile.common.viewmodels.shared

import i18n.I18n
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.network.ConnectivityState
import app.network.isInternetAvailable
import app.resources5.ImageResource
import app.translation.TranslationKey
import viewmodel.viewModelScope

class NoInternetViewModel(
	i18N: I18n,
	connectivityState: Flow<ConnectivityState>
) : ConnectionErrorViewModel(), TopBarModel {
	/**
	 * The value starts as false until connectivity first emits. Eager sharing keeps it collecting
	 * for the view model's lifetime.
	 */
	override val visible: StateFlow<Boolean> =
		connectivityState.isInternetAvailable().map { !it }.stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = false)
	private val internetAvailable: StateFlow<Boolean> =
		connectivityState.isInternetAvailable().stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = true)
	override val image: StateFlow<ImageResource> = MutableStateFlow(ImageResource.NoInternet)
	/**
	 * The message is translated once at construction, so it does not follow later language
	 * changes.
	 */
	override val message: StateFlow<String> =
		MutableStateFlow(i18N.translate(TranslationKey.ERROR_NO_INTERNET))

	// As a TopBarModel the banner hides while the internet is available.
	override fun hidden() = internetAvailable
	override fun icon() = image
	override fun text() = message
}
