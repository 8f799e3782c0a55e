package addressverification;

import address.VerifyAddressResponse;

import app.address.ShippingAddress;

import reactive3.Cancellable;
import reactive3.Promise;

/**
 * Pending loads are dropped through cancel() from Cancellable. The implementation cancels its
 * pending saves and still accepts new calls afterwards.
 */
public interface AddressVerificationRepository extends Cancellable {

  /**
   * Load the verified form of an address and save it.
   *
   * @param addressId - the id of the verified address
   * @param address - the address to complete with the verified data
   * @return A promise of the loaded address.
   */
  Promise<ShippingAddress> loadAddress(String addressId, ShippingAddress address);

  /**
   * Verify an address
   *
   * @param address The Address model
   * @return A promise that will either result in a success or fail case.
   */
  Promise<VerifyAddressResponse> verifyAddress(ShippingAddress address);
}
