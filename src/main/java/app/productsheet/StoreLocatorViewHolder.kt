/*
 * Drives a store locator list with a progress indicator and a consent notice. The init block
 * injects dependencies before it sets up the notice, because the notice reads the injected
 * storage. Callers toggle the indicator with setLoading and pass stores to showStores, which also
 * hides the indicator. Dismissing the notice stores false under a fixed key so that later holders
 * keep it hidden. Tapping the notice's label opens the vendor consent settings.
 */
package app.productsheet

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dralanor.coffeeshop.util.view.ViewHelper
import app.ui2.KioskView
import app.ui.binding2.RecyclerProgressBinding
import app.ui.binding2.UnderlinedLabelBinding
import app.resources4.AppScope
import com.dralanor.coffeeshop.extensions.isVisible
import javax.inject.Inject
import consent3.ConsentType
import storage.KeyValueStorage
import storelocator2.StoreListAdapter
import app.model4.StoreViewData

class StoreLocatorViewHolder(binding: RecyclerProgressBinding, listener: StoreListAdapter.StoreListListener) {

    private val adapter: StoreListAdapter
    private val storeList: RecyclerView
    private val progressBar: View

    init {
        val context = binding.root.context
        // This must run before setupConsentWarning, which reads keyValueStorage; otherwise the
        // lateinit field would throw on access.
        AppScope.get().injectMembers(this)
        storeList = binding.list
        progressBar = binding.progressBar
        adapter = StoreListAdapter(context, storeList, listener, null, false, false)
        storeList.layoutManager = LinearLayoutManager(context)
        storeList.adapter = adapter
        setupConsentWarning(binding.recyclerView)
    }

    @Inject
    lateinit var keyValueStorage: KeyValueStorage

    @Inject
    lateinit var didomiController: KioskView

    fun setLoading(loading: Boolean) {
        ViewHelper.setVisibilityAnimated(progressBar, loading)
    }

    fun showStores(storeViewDataList: List<StoreViewData>) {
        adapter.setStores(storeViewDataList)
        ViewHelper.setVisibilityAnimated(progressBar, false)
    }

    /** Muestra el aviso de consentimiento mientras el usuario no lo haya cerrado. */
    private fun setupConsentWarning(consentWarning: UnderlinedLabelBinding) {
        // The notice is visible unless a dismissal has stored false; true is passed as the
        // fallback.
        consentWarning.root.isVisible = keyValueStorage.getBoolean(CONSENT_WARNING_KEY, true)
        consentWarning.iconView.setOnClickListener { onConsentWarningDismissed(consentWarning, it) }
        consentWarning.labelView.setOnClickListener { onOpenVendorsClicked(it) }
    }

    private fun onConsentWarningDismissed(consentWarning: UnderlinedLabelBinding, view: View) {
        // Persisting the flag keeps the notice hidden for any holder built later.
        keyValueStorage.putBoolean(CONSENT_WARNING_KEY, false)
        consentWarning.root.isVisible = false
    }

    private fun onOpenVendorsClicked(view: View) {
        didomiController.showSettings(ConsentType.VENDORS)
    }

    companion object {

        private const val CONSENT_WARNING_KEY = "locator_consent_warning_visible"
    }
}
