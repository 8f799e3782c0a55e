/*
 * Callbacks for cart updates and refreshes, each given a navigation request, and for discount
 * changes, given payment confirmation context.
 */
package app.cart;

import checkout.NavigationRequest;

import app.incentive.IncentiveListener;

import app.payment.PaymentConfirmationContext;

public interface OrderSummaryListener extends IncentiveListener {

    void onCartUpdated(NavigationRequest request);

    void onCartRefreshed(NavigationRequest request);

    void onDiscountsChanged(PaymentConfirmationContext paymentConfirmationContext);

}
