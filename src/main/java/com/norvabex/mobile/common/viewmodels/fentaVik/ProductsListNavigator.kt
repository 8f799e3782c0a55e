/*
 * Contract for opening the list of a transaction's products.
 */
package com.norvabex.mobile.common.viewmodels.fentaVik

import app.inspire3.ProductTransaction

interface ProductsListNavigator {
    fun navigateToProductsList(productTransactions: List<ProductTransaction>)
}
