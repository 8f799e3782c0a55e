/*
 * Turns each incoming UserType into annotated checkmark text and passes it to the wrapped
 * downstream collector, pairing translated link labels with view-model callbacks;
 * ConditionsCheckmarkFlow creates one of these for each collection.
 */
package com.norvabex.mobile.common.viewmodels.registration.inspire

import app.translation.TranslationKey
import com.norvabex.mobile.common.viewmodels.registration.inspire.RegistrationInspireViewModelImpl.UserType
import kotlinx.coroutines.flow.FlowCollector

internal class ConditionsCheckmarkCollector(
    private val collector: FlowCollector<AnnotatedTextContent>,
    private val viewModel: RegistrationInspireViewModelImpl
) : FlowCollector<UserType> {
    override suspend fun emit(value: UserType) {
        val annotatedText =
            when (value) {
                // Two annotations, each a translated label bound to a view-model method reference:
                // the first to openTermsAction, the second to openPolicyAction. Labels are
                // translated again on every emission, not cached.
                UserType.INITIE ->
                    AnnotatedTextContent(
                        viewModel.i18N.translate(TranslationKey.REGISTRATION_INSPIRE_INITIE_CHECKMARK),
                        listOf(
                            Annotation(
                                viewModel.i18N.translate(TranslationKey.REGISTRATION_INSPIRE_INITIE_CHECKMARK_FIRST_LINK),
                                viewModel::openTermsAction
                            ),
                            Annotation(
                                viewModel.i18N.translate(TranslationKey.REGISTRATION_INSPIRE_INITIE_CHECKMARK_SECOND_LINK),
                                viewModel::openPolicyAction
                            )
                        )
                    )

                // INSCRIT reuses the view model's prepared default content instead of building new
                // text.
                UserType.INSCRIT -> viewModel.defaultCheckmarkContent

                // UNKNOWN still emits, as empty text with no annotations, so downstream receives
                // exactly one value per input.
                UserType.UNKNOWN -> AnnotatedTextContent("", emptyList())
            }

        collector.emit(annotatedText)
    }
}
