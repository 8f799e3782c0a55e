package app.bridges

import app.account.FirebaseService
import app.store2.Toggleable

/**
 * Passes the enabled state to the Firebase service unchanged.
 */
class FirebaseServiceBridge(
    private val firebaseService: FirebaseService
) : Toggleable {

    override fun setEnabledState(enabled: Boolean) {
        firebaseService.setEnabledState(enabled)
    }
}
