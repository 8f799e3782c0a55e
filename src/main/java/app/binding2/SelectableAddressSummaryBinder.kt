/*
 * Binds an address summary view by handing the address book item model to the view's data binding,
 * with no other direct view changes.
 */
package app.binding2

import app.addressbook.AddressBookItemViewModel
import com.norvabex.android.view.SelectableAddressSummaryView

open class SelectableAddressSummaryBinder {
    open fun bind(view: SelectableAddressSummaryView, viewModel: AddressBookItemViewModel) {
        view.binding.setViewModel(viewModel)
    }
}
