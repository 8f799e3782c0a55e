package injectors

import app.payment.PaymentMethodItem
import app.ui.list.LayoutMappedAdapter
import com.norvabex.android.R

/**
 * The payment screen's list of payment methods, one item_payment_method row each; the picker's
 * binding submits them.
 */
class ItemsAdapter : LayoutMappedAdapter<PaymentMethodItem>(R.layout.item_payment_method)
