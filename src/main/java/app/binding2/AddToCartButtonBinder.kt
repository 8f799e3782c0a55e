/*
 * Binds a product page model to an add-to-cart button view. It gives the model to the view's data
 * binding and lets the model receive the view. It then seeds the minimum and maximum quantities
 * and shows or hides the fee container.
 */
package app.binding2

import android.view.View
import android.view.ViewGroup
import app.product2.ProductPageModel
import com.dralanor.coffeeshop.util.screen.DimenUtils
import com.norvabex.android.productdetails.AddToCartButtonView

open class AddToCartButtonBinder {

    open fun bind(view: AddToCartButtonView, viewModel: ProductPageModel) {
        view.binding.viewModel = viewModel

        // This reads the model back through the binding, so it must run after the assignment
        // above.
        view.binding.viewModel?.setValue(view)

        view.setQuantity(viewModel.minimumQuantity)
        view.setMaxSaleQuantity(viewModel.maximumQuantity)

        if (viewModel.priceFeeHint.isHidden) {
            view.binding.feeContainer.visibility = View.GONE
        } else {
            // A visible fee container also gets a bottom margin derived from 8 by
            // DimenUtils.getDensityPixels.
            view.binding.feeContainer.visibility = View.VISIBLE
            val layoutParams = view.binding.feeContainer.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = DimenUtils.getDensityPixels(view.context, 8)
            view.binding.feeContainer.layoutParams = layoutParams
        }
    }
}
