/*
 * Binds an address summary view through a new AddressSummaryBinder, and does nothing when the
 * model is null.
 */
package app.binding2

import app.addressbook.AddressItemBase
import com.norvabex.android.view.AddressSummaryView

object AddressSummaryBinderHelper {

    @JvmStatic
    fun bind(view: AddressSummaryView, viewModel: AddressItemBase?) {
        viewModel?.let {
            AddressSummaryBinder().bind(view, viewModel)
        }
    }
}
