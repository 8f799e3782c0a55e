/*
 * Binds a barcode view with a new BarcodeBinder, and only when the text model is non-null.
 */
package app.binding2

import com.norvabex.android.view.BarcodeView
import textview.TextModel

object BarcodeBinderHelper {

    @JvmStatic
    fun bind(view: BarcodeView, viewModel: TextModel?) {
        viewModel?.let {
            BarcodeBinder().bind(view, viewModel)
        }
    }
}
