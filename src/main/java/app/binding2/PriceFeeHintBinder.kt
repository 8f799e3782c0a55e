/*
 * Static entry point that passes a non-null PriceFeeHint to PriceFeeHintBinding; a null model
 * leaves the view unchanged.
 */
package app.binding2

import app.product2.PriceFeeHint
import com.norvabex.android.view.PriceFeeHintView

object PriceFeeHintBinder {
    @JvmStatic
    fun bind(view: PriceFeeHintView, viewModel: PriceFeeHint?) {
        viewModel?.let {
            PriceFeeHintBinding().bind(view, it)
        }
    }
}
