/*
 * Exposes a TrackingListener as a Switchable, forwarding every setEnabled flag to the listener
 * unchanged.
 */
package app.bridges

import app.session2.TrackingListener
import app.store2.Switchable

class FirebaseTrackerBridge(
    private val firebaseTracker: TrackingListener
) : Switchable {

    override fun setEnabled(enabled: Boolean) {
        firebaseTracker.setEnabled(enabled)
    }
}
