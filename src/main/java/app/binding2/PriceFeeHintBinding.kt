/*
 * Sets the model on the view's binding object first, and then asks the view to bind its hint data.
 */
package app.binding2

import app.product2.PriceFeeHint
import com.norvabex.android.view.PriceFeeHintView

class PriceFeeHintBinding {
    fun bind(view: PriceFeeHintView, viewModel: PriceFeeHint) {
        view.binding.setViewModel(viewModel)
        view.bindHintData()
    }
}
