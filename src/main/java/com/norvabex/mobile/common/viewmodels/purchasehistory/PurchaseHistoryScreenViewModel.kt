/*
 * Sets out what a purchase history screen binds to: subclasses supply the content state, the
 * header with its pickers and background style, and the bar and picker models. Navigation comes
 * through the NavigableViewModel base, typed to PurchaseHistoryView.
 */
package com.norvabex.mobile.common.viewmodels.purchasehistory

import com.norvabex.mobile.common.viewmodels.shared.NavigableViewModel
import com.norvabex.mobile.common.viewmodels.shared.ToolbarViewModelBase
import com.norvabex.mobile.common.viewmodels.shared.TopBarModel
import kotlinx.coroutines.flow.StateFlow
import widgets.Option
import picker.Picker
import tags.AvailabilityTag

abstract class PurchaseHistoryScreenViewModel :
    NavigableViewModel<PurchaseHistoryView>() {

    data class Header(
        val sortPicker: Picker<AvailabilityTag, Option<AvailabilityTag>>,
        val dateRangePicker: Picker<AvailabilityTag, Option<AvailabilityTag>>,
        val backgroundStyle: StateFlow<BackgroundStyle>
    ) {
        /**
         * The screen reads the current style from the header's backgroundStyle flow.
         */
        enum class BackgroundStyle {
            SOLID,
            TRANSPARENT
        }
    }

    /**
     * As a StateFlow, it gives a new collector the latest state immediately.
     */
    abstract val contentState: StateFlow<PurchaseHistoryState>
    abstract val header: Header
    abstract val filterBar: TopBarModel
    abstract val pickerState: ToolbarViewModelBase
}
