/*
 * Attaches an address item to the summary view's binding, then asks the view to load its summary.
 */
package app.binding2

import app.addressbook.AddressItemBase
import com.norvabex.android.view.AddressSummaryView

open class AddressSummaryBinder {

    open fun bind(view: AddressSummaryView, viewModel: AddressItemBase) {
        view.binding.viewModel = viewModel
        view.loadAddressSummary()
    }
}
