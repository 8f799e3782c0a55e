/*
 * Exposes a TrackingListener as a Toggleable by passing each setEnabledState flag on to its
 * setEnabled.
 */
package app.bridges

import app.session2.TrackingListener
import app.store2.Toggleable

class FirebaseServiceBridge(
    private val firebaseService: TrackingListener
) : Toggleable {

    override fun setEnabledState(enabled: Boolean) {
        firebaseService.setEnabled(enabled)
    }
}
