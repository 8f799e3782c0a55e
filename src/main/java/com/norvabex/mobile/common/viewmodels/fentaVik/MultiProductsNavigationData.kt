package com.norvabex.mobile.common.viewmodels.fentaVik

import app.inspire3.ProductTransaction
import kotlinx.serialization.Serializable

/**
 * Navigation data holding multiple product transactions.
 */
@Serializable
data class MultiProductsNavigationData(
    val productTransactions: List<ProductTransaction>,
)
