/*
 * Renders a model's text as a Code 128 barcode bitmap sized to the view, after the view has been
 * laid out.
 */
package app.binding2

import android.view.ViewTreeObserver
import app.imagemapping.BarcodeRenderer
import app.ui.binding.HideableViewBinder
import com.norvabex.android.view.BarcodeView
import textview.TextModel

open class BarcodeBinder : HideableViewBinder<BarcodeView, TextModel> {

    override fun bind(view: BarcodeView, viewModel: TextModel) {
        super.bind(view, viewModel)
        // With null text, only the base binding runs and no layout listener is added.
        val text = viewModel.text ?: return
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so it runs once. A zero width or height then
                // skips rendering, and no later layout retries it.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (view.width > 0 && view.height > 0) {
                    view.setImageBitmap(BarcodeRenderer.renderCode128(text, view.width, view.height))
                }
            }
        })
    }
}
