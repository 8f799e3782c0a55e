package homedelivery;

import checkout.NavigationRequest;
import delivery.DeliveryListener;

/**
 * The home delivery screen's side of the DeliveryListener that HomeDeliveryPresenter calls: a cart
 * update sends the user to the address book (as ChooseDeliveryActivity does), a chosen shipping
 * method or delivery goes on with the checkout flow.
 */
public interface HomeDeliveryNavigation extends DeliveryListener {

    void openAddressSelection(NavigationRequest context);

    void openCheckoutFlow(NavigationRequest context);

    @Override
    default void onCartUpdated(NavigationRequest state) {
        openAddressSelection(state);
    }

    @Override
    default void onShippingSelected(NavigationRequest state) {
        openCheckoutFlow(state);
    }

    @Override
    default void onDeliveryChanged(NavigationRequest state) {
        openCheckoutFlow(state);
    }
}
