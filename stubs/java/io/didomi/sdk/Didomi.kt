// Stand-in for the Didomi consent SDK (io.didomi.sdk), which no registry serves. It keeps the user's
// choices (in the app's shared preferences, read again on initialize) and answers from them; its
// preferences are a plain list of checkboxes, purposes or vendors, saved with one button. It shows no
// notice of its own: the app opens the preferences for it. It becomes ready on initialize, runs the
// onReady callbacks and tells the event listeners.
package io.didomi.sdk

import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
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
    private var choices: SharedPreferences? = null
    /** The vendors the user consents to; null until the user has chosen. */
    private var allowed: Set<String>? = null

    /** True when initialize failed; the stand-in never fails. */
    val isError: Boolean get() = false

    val currentUserStatus: CurrentUserStatus
        get() {
            checkReady()
            return CurrentUserStatus(NOTICE.flatMap { it.vendors.keys }.associateWith {
                CurrentUserStatus.VendorStatus(it, allowed.orEmpty().contains(it))
            })
        }

    fun initialize(application: Application, parameters: DidomiInitializeParameters) {
        this.parameters = parameters
        language = parameters.languageCode
        choices = application.getSharedPreferences("didomi", Context.MODE_PRIVATE)
        allowed = choices!!.getStringSet(ALLOWED, null)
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

    /**
     * Lists the purposes ([view] "purposes") or the vendors ("vendors") with the user's choices
     * checked; saving keeps the changed ones (a purpose stands for all its vendors).
     */
    fun showPreferences(activity: FragmentActivity?, view: String) {
        checkReady()
        if (activity == null) return
        val french = language == "fr"
        val rows = if (view == "vendors") NOTICE.flatMap { p -> p.vendors.map { (id, name) -> name to setOf(id) } }
            else NOTICE.map { (if (french) it.fr else it.en) to it.vendors.keys }
        val before = BooleanArray(rows.size) { allowed.orEmpty().containsAll(rows[it].second) }
        val checked = before.copyOf()
        AlertDialog.Builder(activity)
            .setTitle(if (french) "Vos choix" else "Your choices")
            .setMultiChoiceItems(rows.map { it.first }.toTypedArray(), checked) { _, row, on -> checked[row] = on }
            .setPositiveButton(if (french) "Enregistrer" else "Save") { _, _ ->
                val now = allowed.orEmpty().toMutableSet()
                rows.indices.filter { checked[it] != before[it] }.forEach { if (checked[it]) now += rows[it].second else now -= rows[it].second }
                choose(now)
            }
            .show()
    }

    /** No notice of its own here: the app shows the preferences as its notice. */
    fun setupUI(activity: FragmentActivity?) {
    }

    /** Remains to be collected until the user has chosen. */
    fun shouldUserStatusBeCollected(): Boolean {
        checkReady()
        return allowed == null
    }

    /** The user agrees to all: every vendor is allowed. */
    fun setUserAgreeToAll(): Boolean {
        checkReady()
        choose(NOTICE.flatMap { it.vendors.keys }.toSet())
        return true
    }

    /** This stand-in passes no consent to web pages: they ask for their own. */
    fun getQueryStringForWebView(): String = ""

    /** Keeps the choice; the consent changes and the notice hides, as the SDK tells its listeners. */
    private fun choose(vendors: Set<String>) {
        allowed = vendors
        choices?.edit()?.putStringSet(ALLOWED, vendors)?.apply()
        listeners.toList().forEach { it.consentChanged(ConsentChangedEvent()); it.hideNotice(HideNoticeEvent()) }
    }

    private fun checkReady() {
        if (!ready) throw DidomiNotReadyException()
    }

    /** A purpose of the notice, with the vendors (id to name) that ask for it. */
    private class Purpose(val en: String, val fr: String, val vendors: Map<String, String>)

    companion object {
        private val instance = Didomi()
        private const val ALLOWED = "allowed_vendors"

        /**
         * The notice the SDK would load from its console by apiKey and noticeId: the vendors the app
         * asks about (app.data.impl.ConsentStore), grouped by purpose.
         */
        private val NOTICE = listOf(
            Purpose("Measure the app's use", "Mesurer l'utilisation de l'application", mapOf(
                "firebasea-LAnM9TPy" to "Firebase Analytics", "firebasec-2iUmZgHU" to "Firebase Crashlytics",
                "firebasep-T9BV4CXz" to "Firebase Performance", "adobe-audience-manager" to "Adobe Audience Manager")),
            Purpose("Advertising", "Publicité", mapOf("googleads-PZGByKKP" to "Google Ads")),
            Purpose("Maps, notifications and fraud prevention", "Cartes, notifications et prévention de la fraude", mapOf(
                "googleapi-NpcNfC6J" to "Google Maps", "firebasec-EVeYp4Aj" to "Firebase Cloud Messaging",
                "riskified-pyapYxAJ" to "Riskified")),
        )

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
