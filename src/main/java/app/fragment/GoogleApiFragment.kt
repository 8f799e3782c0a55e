/*
 * Hands the host activity's Google API client to subclasses: the create hook binds to the
 * activity's connection subject and calls onGoogleApiReady with the client.
 */
package app.fragment

import android.os.Bundle
import com.google.android.gms.common.api.GoogleApiClient
import com.norvabex.android.common.activity.GoogleApiActivity
import reactive3.CompositeCancellable

abstract class GoogleApiFragment : BaseFragment() {

    override fun onCreateSubscriptions(savedInstanceState: Bundle?, subscriptionManager: CompositeCancellable) {
        super.onCreateSubscriptions(savedInstanceState, subscriptionManager)
        // The host must be a GoogleApiActivity and the client non-null, or the cast or the !!
        // throws.
        bindSubscription(subscriptionManager, (activity as GoogleApiActivity).connectionSubject) {
            _, googleApiClient -> onGoogleApiReady(googleApiClient!!)
        }
    }

    protected open fun onGoogleApiReady(googleApiClient: GoogleApiClient) {}


}
