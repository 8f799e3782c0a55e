/*
 * Hands a top picks view model to the product availability view's data binding as its model.
 */
package app.binding2

import app.product2.TopPicksViewModel
import com.norvabex.android.productdetails.ProductAvailabilityView

open class ProductAvailabilityBinder {

    open fun bind(view: ProductAvailabilityView, viewModel: TopPicksViewModel) {
        view.binding.setModel(viewModel)
    }
}
