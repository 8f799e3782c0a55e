/*
 * Bridges the Didomi consent SDK to the app's ConsentManager interface. It registers itself as a
 * Didomi event listener when constructed and forwards SDK events to registered ConsentListeners.
 * Ready and consent-changed events call onStop on every listener, while hiding the notice calls
 * onStart. UI actions wait for Didomi readiness and use the activity given through setActivity, so
 * that activity must be set before preferences are shown or reset runs.
 */
package app.core2

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import consent3.ConsentListener
import consent3.ConsentManager
import consent3.ConsentType
import io.didomi.sdk.Didomi
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.HideNoticeEvent
import io.didomi.sdk.events.ReadyEvent
import io.didomi.sdk.exceptions.DidomiNotReadyException
import logging.Logger

class DidomiListener : EventListener(), ConsentManager {

    private val listeners = mutableListOf<ConsentListener>()

    private var activity: FragmentActivity? = null

    init {
        Didomi.getInstance().addEventListener(this)
    }

    override fun setConsentString(language: String) {
        val didomi = Didomi.getInstance()
        didomi.onReady {
            didomi.updateSelectedLanguage(language)
        }
    }

    override fun selectType(preferences: ConsentType) {
        val didomi = Didomi.getInstance()
        didomi.onReady {
            val key = when (preferences) {
                ConsentType.PURPOSES -> "purposes"
                ConsentType.VENDORS -> "vendors"
            }
            didomi.showPreferences(activity, key)
        }
    }

    override fun isConsentGiven() =
        try {
            Didomi.getInstance().shouldUserStatusBeCollected()
        } catch (_: DidomiNotReadyException) {
            // Before the SDK is ready this reports true, the same answer it gives when user status
            // still needs collecting.
            true
        }

    override fun consentChanged(event: ConsentChangedEvent) {
        super.consentChanged(event)
        notifyListeners()
    }

    override fun reset() {
        // Runs one second later on the main thread, then sets up the Didomi UI for the stored
        // activity.
        Handler(Looper.getMainLooper()).postDelayed({
            val didomi = Didomi.getInstance()
            didomi.setupUI(activity)
            didomi.onReady {
                // When status need not be collected, hideNotice is called by hand so that
                // listeners still receive onStart.
                if (!didomi.shouldUserStatusBeCollected())
                    hideNotice(HideNoticeEvent())
            }
        }, 1000)
    }

    override fun hasConsentFor(vendorId: String): Boolean? {
        return try {
            val vendors = Didomi.getInstance().currentUserStatus.vendors
            val vendor = vendors[vendorId]
            // Returns null both for an unknown vendor ID and when the SDK is not ready; otherwise
            // it returns the vendor's enabled flag.
            vendor?.enabled
        } catch (_: DidomiNotReadyException) {
            Logger.warn("Didomi", "Didomi not ready")
            null
        }
    }

    override fun addListener(didomiEventListener: ConsentListener) {
        listeners.add(didomiEventListener)
    }

    override fun hideNotice(event: HideNoticeEvent) {
        super.hideNotice(event)
        for (listener in listeners) {
            listener.onStart()
        }
    }

    fun setActivity(activity: FragmentActivity) {
        this.activity = activity
    }

    override fun ready(event: ReadyEvent) {
        super.ready(event)
        notifyListeners()
    }

    private fun notifyListeners() {
        for (listener in listeners) {
            listener.onStop()
        }
    }
}
