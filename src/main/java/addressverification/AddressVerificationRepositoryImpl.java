/*
 * Verifies addresses through the remote API and saves addresses through the cart repository
 * source. loadAddress either tags the caller's address with the verification id "user_id" when the
 * ids match, or retrieves the verified form, merges it with the caller's contact fields and tags
 * it with the response id; both paths then save it. Load and save promises pass through a mapper
 * built from the CompositeCancellable current at call time, which cancel() cancels and then
 * replaces.
 */
package addressverification;

import address.RetrieveAddressResponse;
import address.VerifyAddressResponse;

import app.account.CartRepositorySource;
import app.address.ShippingAddress;
import app.address.ShippingAddressData;
import app.model.CustomAttribute;
import app.model.ProfileField;
import app.task.Result;
import app.task.ScratchError;
import app.util2.StringUtils;

import checkout.shipping.ShippingAddressRequestBody;

import i18n.Translator;

import reactive3.CompositeCancellable;
import reactive3.Promise;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddressVerificationRepositoryImpl implements
    AddressVerificationRepository {

  // The composite of all the pending requests.
  private CompositeCancellable cancellable = new CompositeCancellable();
  /**
   * Used only for its locale, sent as langId on each API call.
   */
  private final Translator config;
  private final AddressVerificationApi api;
  private final CartRepositorySource addressStore;

  public AddressVerificationRepositoryImpl(Translator config,
      AddressVerificationApi api,
      CartRepositorySource addressStore) {
    this.config = config;
    this.api = api;
    this.addressStore = addressStore;
  }

  /**
   * Id, names, phone and default flags come from the caller's address, the rest from the response.
   * Blank lines are dropped, so the street list has zero to two entries; a null company or postal
   * code becomes "", and spaces are stripped from the postal code, so "A1B 2C3" becomes "A1B2C3".
   */
  private Promise<ShippingAddress> prepareAddress(RetrieveAddressResponse response,
                                                  ShippingAddress address) {
    List<String> street = new ArrayList<>();
    if (StringUtils.isNotBlank(response.getLine1())) {
      street.add(response.getLine1());
    }
    if (StringUtils.isNotBlank(response.getLine2())) {
      street.add(response.getLine2());
    }
    return validateAddress(withVerificationId(
        ShippingAddressData.builder()
            .withId(address.getId())
            .withFirstName(address.getFirstName())
            .withLastName(address.getLastName())
            .withTelephone(address.getTelephone())
            .withCompany(StringUtils.nullToEmpty(response.getCompany()))
            .withDefaultBilling(address.getDefaultBilling())
            .withDefaultShipping(address.getDefaultShipping())
            .withStreet(street)
            .withCity(response.getCity())
            .withZipCode(StringUtils.nullToEmpty(response.getPostalCode()).replaceAll(" ", ""))
            .withRegionId(response.getProvinceId())
            .withRegionName(response.getProvinceName())
            .withCountryId(response.getCountryIso2())
            .build(), response.getId()));
  }

  /**
   * Sets the custom attributes to a one-element list holding the address-verification key and the
   * given id.
   */
  private ShippingAddress withVerificationId(ShippingAddress address, String id) {
    return ShippingAddressData.fromAddress(address).withCustomAttributes(Arrays.asList(new ProfileField[]{new CustomAttribute.Builder()
        .withCode(ProfileField.VerificationField.ADDRESS_VERIFICATION_ID.getKey())
        .withValue(id).build()})).build();
  }

  /**
   * mapSuccess chains into prepareAddress, whose promise is the save, so the result completes only
   * after the merged address is stored.
   */
  private Promise<ShippingAddress> fetchAddress(final String id, final ShippingAddress address) {
    return api.retrieveAddress(config.getLocale(), id)
        .to(Promise.<RetrieveAddressResponse>promiseMapperWith(cancellable))
        .mapSuccess(value -> prepareAddress(value, address));
  }

  /**
   * Leaves out default flags and custom attributes, so only identity, contact and location fields
   * are sent for verification.
   */
  private ShippingAddress copyAddress(ShippingAddress address) {
    return ShippingAddressData.builder()
        .withId(address.getId())
        .withFirstName(address.getFirstName())
        .withLastName(address.getLastName())
        .withTelephone(address.getTelephone())
        .withCompany(address.getCompany())
        .withStreet(address.getStreet())
        .withCity(address.getCity())
        .withZipCode(address.getZipCode())
        .withRegionId(address.getRegionId())
        .withRegionName(address.getRegionName())
        .withCountryId(address.getCountryId())
        .build();
  }

  /**
   * Resolves with the submitted address object itself, not data read back from the store; a
   * non-terminal result or a null value fails with a 400 "Empty value" error.
   */
  private Promise<ShippingAddress> validateAddress(final ShippingAddress address) {
    ShippingAddressRequestBody requestBody = ShippingAddressRequestBody.builder()
        .address(address)
        .build();
    return addressStore.addItem(requestBody)
        .to(Promise.<Result<Integer>>promiseMapperWith(cancellable))
        .mapSuccess(value -> {
          if (value.isTerminal() && value.getValue() != null) {
            return Promise.ofValue(address);
          }
          return Promise.<ShippingAddress>ofError(new ScratchError(400, "Empty value"));
        });
  }

  @Override public Promise<VerifyAddressResponse> verifyAddress(ShippingAddress address) {
    ShippingAddress addressCopy = copyAddress(address);
    ShippingAddressRequestBody requestBody = ShippingAddressRequestBody.builder()
        .address(addressCopy)
        .build();
    return api.verifyAddress(config.getLocale(), requestBody);
  }

  /**
   * Requests started after cancel() attach to the new composite, not to the one already cancelled.
   */
  @Override public void cancel() {
    cancellable.cancel();
    // Reset the cancellable
    cancellable = new CompositeCancellable();
  }

  /**
   * id must be non-null, since equals is called on it. Example: id "42" with an address whose id
   * string is "42" takes the local path; any other id calls the API.
   */
  @Override public Promise<ShippingAddress> loadAddress(String id, ShippingAddress parsed) {
    if (id.equals(parsed.getIdAsString())) {
      return validateAddress(withVerificationId(parsed, "user_id"));
    } else {
      return fetchAddress(id, parsed);
    }
  }
}
