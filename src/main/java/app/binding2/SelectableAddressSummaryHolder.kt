/*
 * Static entry point that ignores a null address book item and otherwise binds it with a new
 * SelectableAddressSummaryBinder.
 */
package app.binding2

import app.addressbook.AddressBookItemViewModel
import com.norvabex.android.view.SelectableAddressSummaryView

object SelectableAddressSummaryHolder {
    @JvmStatic
    fun bind(view: SelectableAddressSummaryView, viewModel: AddressBookItemViewModel?) =
        if (viewModel != null) SelectableAddressSummaryBinder().bind(view, viewModel)
        else Unit
}
