package storedelivery;

import checkout.NavigationRequest;

/**
 * What the store delivery page asks of its host screen (ChooseStoreDeliveryActivity): open the
 * store search, or go on with the checkout flow that the request names.
 */
public interface StoreDeliveryNavigation {

    void openStoreSelection(NavigationRequest context);

    void openCheckoutFlow(NavigationRequest context);
}
