/*
 * Static entry point that binds a product availability view with a fresh binder, and only when the
 * model is non-null.
 */
package app.binding2

import app.product2.TopPicksViewModel
import com.norvabex.android.productdetails.ProductAvailabilityView

object ProductAvailabilityBinderHelper {

    @JvmStatic
    fun bind(view: ProductAvailabilityView, viewModel: TopPicksViewModel?) {
        viewModel?.let {
            ProductAvailabilityBinder().bind(view, viewModel)
        }
    }
}
