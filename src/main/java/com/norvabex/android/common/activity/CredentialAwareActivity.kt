/*
 * Adds credential retrieval and saving on top of GoogleApiActivity through one CredentialHelper,
 * which is created in the create step and reused later. On each start, if the subclass opts in,
 * stored credentials are fetched and passed to onCredentialsReceived. saveCredentials stores a
 * pair and reports the end of that flow through onCredentialFlowFinished.
 */
package com.norvabex.android.common.activity

import android.os.Bundle
import app.core2.CredentialHelper
import reactive3.CompositeCancellable

abstract class CredentialAwareActivity : GoogleApiActivity() {

    /**
     * Assigned only in onCreateWithSubscriptions, so saveCredentials and the start hook must not
     * run before that step.
     */
    private lateinit var credentialManagerService: CredentialHelper

    override fun onCreateWithSubscriptions(savedInstanceState: Bundle?, subscriptionManager: CompositeCancellable) {
        super.onCreateWithSubscriptions(savedInstanceState, subscriptionManager)
        credentialManagerService = CredentialHelper(this)
    }

    override fun onStartWithSubscriptions(subscriptionManager: CompositeCancellable) {
        super.onStartWithSubscriptions(subscriptionManager)

        // This check runs on every start, not just the first, so a subclass returning true
        // triggers a fresh retrieval each time.
        if (shouldOfferCredentialSave()) {
            credentialManagerService.getCredentials(this, object : CredentialHelper.CredentialCallback {
                override fun onCredentialsRetrieved(username: String, password: String) {
                    onCredentialsReceived(username, password)
                }

                override fun onNoCredentials() {
                }

                override fun onSaveComplete() {
                }

                override fun onError(error: Exception) {
                }
            })
        }
    }

    protected open fun shouldOfferCredentialSave(): Boolean {
        return false
    }

    protected open fun onCredentialsReceived(username: String, password: String) {}

    protected open fun onCredentialFlowFinished() {}

    protected fun saveCredentials(username: String, password: String) {
        // Both success and failure end in onCredentialFlowFinished, so the subclass hears about
        // the end either way; the retrieval callbacks do nothing here.
        credentialManagerService.saveCredentials(this, username, password, object : CredentialHelper.CredentialCallback {
            override fun onCredentialsRetrieved(username: String, password: String) {}

            override fun onNoCredentials() {}

            override fun onSaveComplete() {
                onCredentialFlowFinished()
            }

            override fun onError(error: Exception) {
                onCredentialFlowFinished()
            }
        })
    }
}
