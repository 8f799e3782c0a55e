/*
 * Contract for a navigable banner with an icon, a text label and an optional icon button.
 */
package com.norvabex.mobile.common.viewmodels.shared

import buttons.ButtonModel
import icons.IconModel

abstract class PurchasedProductViewData : NavigableViewModel<ErrorViewState>() {
    abstract val icon: IconModel
    abstract val label: String
    abstract val button: ButtonModel<IconModel>?
}
