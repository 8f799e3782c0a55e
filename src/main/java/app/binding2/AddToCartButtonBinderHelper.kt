/*
 * Static entry point that binds an add-to-cart button with a fresh binder, and skips the call when
 * the model is null.
 */
package app.binding2

import app.product2.ProductPageModel
import com.norvabex.android.productdetails.AddToCartButtonView

object AddToCartButtonBinderHelper {

    @JvmStatic
    fun bind(view: AddToCartButtonView, viewModel: ProductPageModel?) {
        viewModel?.let {
            AddToCartButtonBinder().bind(view, viewModel)
        }
    }
}
