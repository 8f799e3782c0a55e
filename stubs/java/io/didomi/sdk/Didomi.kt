// Stand-in for the Didomi consent SDK (io.didomi.sdk), which no registry serves. It shows no
// notice and stores no choice (but a test's setUserAgreeToAll): it becomes ready on initialize, runs the onReady callbacks and
// tells the event listeners, and reports an empty user status.
package io.didomi.sdk

import android.app.Application
import androidx.fragment.app.FragmentActivity
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.HideNoticeEvent
import io.didomi.sdk.events.ReadyEvent
import io.didomi.sdk.exceptions.DidomiNotReadyException

class Didomi private constructor() {
    private val listeners = mutableListOf<EventListener>()
    private val readyCallbacks = mutableListOf<DidomiCallable>()
    private var ready = false
    private var parameters: DidomiInitializeParameters? = null
    private var language: String? = null
    private var agreed = false

    /** True when initialize failed; the stand-in never fails. */
    val isError: Boolean get() = false

    val currentUserStatus: CurrentUserStatus
        get() {
            checkReady()
            return CurrentUserStatus(emptyMap())
        }

    fun initialize(application: Application, parameters: DidomiInitializeParameters) {
        this.parameters = parameters
        language = parameters.languageCode
        ready = true
        val callbacks = readyCallbacks.toList()
        readyCallbacks.clear()
        callbacks.forEach { it.call() }
        listeners.toList().forEach { it.ready(ReadyEvent()) }
    }

    /** Runs the callback now when ready, else once initialize has run. */
    fun onReady(callable: DidomiCallable) {
        if (ready) callable.call() else readyCallbacks.add(callable)
    }

    fun addEventListener(listener: EventListener) {
        listeners.add(listener)
    }

    fun updateSelectedLanguage(languageCode: String) {
        language = languageCode
    }

    /** No preferences screen exists here. */
    fun showPreferences(activity: FragmentActivity?, view: String) {
        checkReady()
    }

    /** No notice exists here. */
    fun setupUI(activity: FragmentActivity?) {
    }

    /** Remains to be collected until the user agrees. */
    fun shouldUserStatusBeCollected(): Boolean {
        checkReady()
        return !agreed
    }

    /**
     * The user agrees to all (no notice is shown here, so only a test's own call answers): the
     * consent changes and the notice hides, as the SDK tells its listeners.
     */
    fun setUserAgreeToAll(): Boolean {
        checkReady()
        agreed = true
        listeners.toList().forEach { it.consentChanged(ConsentChangedEvent()); it.hideNotice(HideNoticeEvent()) }
        return true
    }

    /** No consent was given, so there is nothing to pass to a web page. */
    fun getQueryStringForWebView(): String = ""

    private fun checkReady() {
        if (!ready) throw DidomiNotReadyException()
    }

    companion object {
        private val instance = Didomi()

        @JvmStatic
        fun getInstance(): Didomi = instance
    }
}

fun interface DidomiCallable {
    fun call()
}

data class DidomiInitializeParameters(
    val apiKey: String,
    val noticeId: String? = null,
    val languageCode: String? = null,
)

class CurrentUserStatus(val vendors: Map<String, VendorStatus>) {
    class VendorStatus(val id: String, val enabled: Boolean)
}
