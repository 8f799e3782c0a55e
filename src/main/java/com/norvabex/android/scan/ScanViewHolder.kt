/*
 * Wraps the scanner views found in a root view. It hides the barcode status text, shows the hint
 * only when autofocus is unavailable, and forwards torch events to the given callbacks through the
 * Callbacks adapter. It also offers an animated loading indicator and a torch toggle. Members are
 * injected before the views are touched, and the lazy views are first read inside init, so root
 * must already hold these ids when the holder is built.
 */
package com.norvabex.android.scan

import android.view.View
import android.widget.TextView
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.dralanor.coffeeshop.util.view.ViewHelper
import i18n.Translator
import javax.inject.Inject
import app.resources4.AppScope
import app.resources4.ViewIds

class ScanViewHolder(
    root: View,
    hasAutoFocus: Boolean,
    scanResultListener: ScanViewHolder.ScanTorchCallbacks
) {

    /**
     * Forwards the barcode view's torch events to the callbacks.
     */
    private class Callbacks(private val callbacks: ScanTorchCallbacks)
        : DecoratedBarcodeView.TorchListener {
        override fun onTorchOn() {
            callbacks.onTorchOn()
        }

        override fun onTorchOff() {
            callbacks.onTorchOff()
        }
    }

    @Inject lateinit var scanner: Translator

    /**
     * Tracks the torch state on this side, starting off. toggleTorch is the only place it changes.
     */
    private var torchOn = false
    /**
     * Lookups are lazy but happen at construction, because init reads barcodeView and hintView.
     * loadingView is looked up on the first setLoading call.
     */
    private val barcodeView by lazy { findBarcodeView(root) }
    private val hintView by lazy { findHintView(root) }
    private val loadingView by lazy { findLoadingView(root) }

    init {
        AppScope.get().injectMembers(this)
        barcodeView.statusView.visibility = View.GONE
        // The hint is shown only when hasAutoFocus is false.
        hintView.visibility = if (!hasAutoFocus) View.VISIBLE else View.GONE
        barcodeView.setTorchListener(Callbacks(scanResultListener))
    }

    private fun findLoadingView(root: View): View {
        return root.findViewById(ViewIds.scanLoading)
    }

    private fun findHintView(root: View): TextView {
        return root.findViewById(ViewIds.scanHint)
    }

    private fun findBarcodeView(root: View): DecoratedBarcodeView {
        return root.findViewById(ViewIds.scanBarcodeView)
    }

    fun setLoading(loading: Boolean) {
        ViewHelper.setVisibilityAnimated(loadingView, loading)
    }

    fun toggleTorch() {
        // The flag flips before the view is updated, so the first call turns the torch on and the
        // second turns it off.
        torchOn = !torchOn

        if (torchOn) {
            barcodeView.setTorchOn()
        } else {
            barcodeView.setTorchOff()
        }
    }

    /**
     * Implemented by the screen and called through Callbacks whenever the barcode view reports a
     * torch change.
     */
    interface ScanTorchCallbacks {
        fun onTorchOff()

        fun onTorchOn()
    }
}
