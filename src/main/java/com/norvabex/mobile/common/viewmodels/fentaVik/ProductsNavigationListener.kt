/*
 * Contract for a callback that receives product transactions to show as a list.
 */
package com.norvabex.mobile.common.viewmodels.fentaVik

import app.inspire3.ProductTransaction

interface ProductsNavigationListener {

    fun navigateToProductsList(
        productTransactions: List<ProductTransaction>,
    )
}
