/*
 * ViewModel keeping the current page index, starting at 0, and an optional product list.
 */
package app.injection.productdetails

import androidx.lifecycle.ViewModel
import app.model4.ProductViewData

data class ProductDetailsState(
    var currentPage: Int = 0,
    var stateProductList: ArrayList<ProductViewData>? = null
) : ViewModel()
