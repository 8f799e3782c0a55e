/*
 * Turns a flow of optional error lists into a flow of optional error-message view models.
 * Collecting ErrorsFlow collects the source through ErrorsMapCollector. For each non-null list,
 * that collector builds a new ListErrorsMessageViewModelImpl with a translated title and the
 * shared coroutine scope, then makes the registration view model its navigation delegate. A new
 * view model is made on every emission, even when the list equals the one before.
 */
package com.norvabex.mobile.common.viewmodels.registration.inspire

import app.translation.TranslationKey
import com.norvabex.mobile.common.viewmodels.shared.ListErrorsMessageViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Wraps each non-null error list in an error message view model; null stays null. */
class ErrorsFlow(
    private val flow: Flow<List<String>?>,
    private val viewModel: RegistrationInspireViewModelImpl,
    private val scope: CoroutineScope,
) : Flow<ListErrorsMessageViewModelImpl?> {

    override suspend fun collect(collector: FlowCollector<ListErrorsMessageViewModelImpl?>) {
        flow.collect(ErrorsMapCollector(collector, viewModel, scope))
    }
}

class ErrorsMapCollector(
    private val collector: FlowCollector<ListErrorsMessageViewModelImpl?>,
    private val viewModel: RegistrationInspireViewModelImpl,
    private val scope: CoroutineScope,
) : FlowCollector<List<String>?> {

    override suspend fun emit(value: List<String>?) {
        // A null list skips both the construction and the apply block, so null is forwarded
        // unchanged. An empty list is not null and still produces a view model.
        collector.emit(
            value?.let {
                ListErrorsMessageViewModelImpl(
                    errors = value,
                    title = viewModel.i18N.translate(TranslationKey.REGISTRATION_INSPIRE_ERROR_TITLE),
                    coroutineScope = scope,
                )
            }?.apply {
                this.navigationDelegate = viewModel
            }
        )
    }
}
