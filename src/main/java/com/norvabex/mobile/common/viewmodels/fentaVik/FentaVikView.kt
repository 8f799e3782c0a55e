/*
 * Interface for a screen that can refresh its content, show product-list navigation data and
 * handle dialog navigation.
 */
package com.norvabex.mobile.common.viewmodels.fentaVik

import com.norvabex.mobile.common.viewmodels.shared.DialogNavigationDelegate
import inspire.productlist.InspireProductListNavigationData

interface FentaVikView : DialogNavigationDelegate {
    fun refreshContent()

    fun showNavigationData(navigationData: InspireProductListNavigationData)
}
