/*
 * As a no-argument callback, opens the terms and conditions page through the navigation delegate.
 */
package com.norvabex.mobile.common.viewmodels.registration.inspire

import app.translation.TranslationKey

/**
 * Action to open Terms and Conditions link.
 *
 */
internal class OpenTermsAction(private val viewModel: RegistrationInspireViewModelImpl) : () -> Unit{
    override fun invoke() {
        openTermsAndConditions()
    }

    private fun openTermsAndConditions() {
        // The URL is a translation entry, so it is looked up through i18N.
        val url = viewModel.i18N.translate(TranslationKey.REGISTRATION_INSPIRE_TERMS_AND_CONDITIONS_URL)
        viewModel.navigationDelegateProvider()?.openUrl(url)
    }
}
