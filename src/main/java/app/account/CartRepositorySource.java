/*
 * Declares address-book calls under cart-style names: getCart streams the address list, addItem
 * and addItemWithOptions take a request body and yield an Integer, and removeItem takes an address
 * id.
 */
package app.account;

import app.address.ShippingAddress;
import app.task.Result;
import checkout.shipping.ShippingAddressRequestBodyData;
import java.util.List;
import reactive3.Observable;

/** The customer's address book (account.CartRepository): list, add and remove addresses. */
public interface CartRepositorySource {
    void refresh();

    Observable<Result<Integer>> addItem(ShippingAddressRequestBodyData data);

    Observable<Result<List<ShippingAddress>>> getCart();

    Observable<Result<Boolean>> removeItem(int addressId);

    Observable<Result<Integer>> addItemWithOptions(ShippingAddressRequestBodyData data);
}
