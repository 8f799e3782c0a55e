/*
 * As a no-argument callback, opens the confidentiality policy URL read from the view model's
 * resource service.
 */
package com.norvabex.mobile.common.viewmodels.registration.inspire

import app.member.NoticeType

/**
 * Action to open Privacy Policy link.
 *
 */
internal class OpenPolicyAction(private val viewModel: RegistrationInspireViewModelImpl) : () -> Unit {
    override fun invoke() {
        openConfidentialityPolicy()
    }

    private fun openConfidentialityPolicy() {

        // Nothing opens if the string or the navigation delegate is null.
        viewModel.resourceServiceBridge.readString(NoticeType.CONFIDENTIALITY_POLICY)?.let {
            viewModel.navigationDelegateProvider()?.openUrl(it)
        }
    }
}
