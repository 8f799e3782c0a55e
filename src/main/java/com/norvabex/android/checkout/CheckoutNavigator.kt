package com.norvabex.android.checkout

import android.app.Activity
import android.content.Intent
import app.addressbook.AddressFormOptions
import app.model4.ErrorType
import app.store.StatusMessage
import app.di4.ResourceKey
import app.ui.extensions.requestCode
import app.ui.extensions.startModalActivityForResult
import checkout.NavigationRequest
import checkout.PageType
import com.norvabex.android.Henson
import com.norvabex.android.common.activity.BaseActivity

/**
 * A generic class for start an activity defined by the [NavigationRequest]. It handles starting
 * and clearing the back stack for the activity.
 */
internal class CheckoutNavigator {

    companion object {

        /**
         * Handles the navigation for an [checkoutFlowContext] sent by [context] activity
         */
        fun handleNavigation(
            context: BaseActivity,
            checkoutFlowContext: NavigationRequest,
            oldCheckoutFlowContext: NavigationRequest?
        ) {

            // If the activity was called by another activity, but directed from another page(like shopping cart), finish with result.
            if (context.callingActivity != null && context.requestCode != 13) {
                // 13 is the request code startCheckoutStep uses. Any other caller gets the request
                // back as the result and this activity finishes.
                finishWithResult(context, checkoutFlowContext)
                return
            }

            if (oldCheckoutFlowContext?.source == PageType.SHOPPING_CART) {
                // If the source of the old context is shopping cart, make sure not to clear the back stack
                startCheckoutStep(context, checkoutFlowContext, clearStack = false)
            } else {
                startCheckoutStep(context, checkoutFlowContext, clearStack = true)
            }
        }

        /**
         * Starts the next activity defined by the [NavigationRequest]
         * The activity is started using the modal activity transition and if [clearStack] is set
         * to true, or the destination requires it, will clear the back stack
         *
         * If the destination is the current source, then the activity is not started
         */
        fun startCheckoutStep(
            context: BaseActivity,
            checkoutFlowContext: NavigationRequest,
            clearStack: Boolean = false
        ) {

            // If the source and target are the same, don't start the activity.
            if (checkoutFlowContext.destination == checkoutFlowContext.source) return

            // Destinations below may override both flags. Only DELIVERY_OPTIONS turns newTask off.
            var clear = clearStack
            var newTask = true

            val intent = when (checkoutFlowContext.destination) {
                PageType.DELIVERY_OPTIONS -> {
                    newTask = false
                    clear = true
                    Henson.with(context)
                        .chooseDelivery()
                        .checkoutFlowContext(checkoutFlowContext)
                        .build()
                }
                PageType.SHOPPING_CART -> Henson.with(context).shoppingCart().build()
                // Coming from the shipping address form or address verification, nothing is
                // started. The request is handed back to the caller instead.
                PageType.ADDRESS_BOOK -> if (checkoutFlowContext.source == PageType.FORM_SHIPPING_ADDRESS || checkoutFlowContext.source == PageType.ADDRESS_VERIFICATION) {
                    finishWithResult(context, checkoutFlowContext)
                    return
                } else {
                    if (checkoutFlowContext.source == PageType.SHOPPING_CART) {
                        clear = true
                    }

                    Henson.with(context)
                        .shippingAddresses()
                        .checkoutFlowContext(checkoutFlowContext)
                        .build()
                }
                PageType.FORM_SHIPPING_ADDRESS,
                PageType.FORM_BILLING_ADDRESS -> {
                    // Both address forms always clear, whatever clearStack was.
                    clear = true

                    // Only a billing form opened from the shopping cart gets the explicit flags.
                    // Every other case uses the default options.
                    val addressFormOptions = if (checkoutFlowContext.destination == PageType.FORM_BILLING_ADDRESS &&
                        checkoutFlowContext.source == PageType.SHOPPING_CART
                    ) {
                        AddressFormOptions(checkoutFlowContext, true, false)
                    } else {
                        AddressFormOptions(checkoutFlowContext)
                    }

                    Henson.with(context)
                        .editShippingAddress()
                        .addressesFormContext(addressFormOptions)
                        .build()
                }
                // Only the presence of the key is checked, not its value.
                PageType.ADDRESS_VERIFICATION -> if (checkoutFlowContext.source == PageType.FORM_SHIPPING_ADDRESS &&
                    checkoutFlowContext.parameters.containsKey("skip_address_verification_key")
                ) {
                    finishWithResult(context, checkoutFlowContext)
                    return
                } else {
                    Henson.with(context)
                        .addressVerification()
                        .checkoutFlowContext(checkoutFlowContext)
                        .build()
                }
                PageType.CART_SUMMARY -> Henson.with(context)
                    .checkoutSummary()
                    .checkoutFlowContext(checkoutFlowContext)
                    .build()
                PageType.STORE_SEARCH -> Henson.with(context)
                    .searchStoreByPostalCode()
                    .checkoutFlowContext(checkoutFlowContext)
                    .build()
                PageType.FORM_SHIPPING_AND_BILLING_ADDRESS -> {
                    clear = true
                    Henson.with(context)
                        .shippingAndBillingAddressForm()
                        .checkoutFlowContext(checkoutFlowContext)
                        .build()
                }
                else -> null
            }

            // Destinations without a case here show the unknown-error message and start nothing.
            if (intent == null) {
                context.setCurrentContent(
                    StatusMessage.Builder(
                        context.sessionManager.translate(ResourceKey.ERROR_UNKNOWN_ERROR)
                    ).withVisible(true)
                        .withType(ErrorType.Category.CART)
                        .build()
                )
                return
            }

            // CLEAR_TOP closes the activities above an existing instance in the task. NO_HISTORY
            // is added only together with it, so a step that doesn't clear is always kept in
            // history.
            if (clear) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                if (newTask) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                }
            }

            // Starting with 13 means the new step will navigate onward itself instead of finishing
            // with a result.
            context.startModalActivityForResult(intent, 13)
        }

        /**
         * Finishes the activity with the resulting [checkoutFlowContext]
         */
        private fun finishWithResult(context: BaseActivity, checkoutFlowContext: NavigationRequest) {
            val data = Intent()
            // The caller gets the request back under this key.
            data.putExtra("checkout_flow_context_value", checkoutFlowContext)

            context.setResult(Activity.RESULT_OK, data)

            context.finish()
        }
    }
}
