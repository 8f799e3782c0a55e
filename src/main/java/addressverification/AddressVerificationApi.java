/*
 * Declares the two asynchronous address calls, each keyed by a language id: one looks up an
 * address by its id, the other submits a shipping address body for verification.
 */
package addressverification;

import address.RetrieveAddressResponse;
import address.VerifyAddressResponse;

import checkout.shipping.ShippingAddressRequestBodyData;

import javax.inject.Named;

import reactive3.Promise;

/**
 * An api endpoint to retrieve and verify addresses.
 */
public interface AddressVerificationApi {

  @Named Promise<RetrieveAddressResponse> retrieveAddress(
      String langId, String id);

  @Named Promise<VerifyAddressResponse> verifyAddress(
      String langId, ShippingAddressRequestBodyData requestBody);
}
