/*
 * Reads address suggestions from an address lookup response, using its top-level "status" and
 * "count" fields to choose between two shapes of the object under the key. With a true status and
 * a count of one, the object is a single retrieved address that becomes one suggestion whose next
 * step is RETRIEVE. Otherwise each child object becomes a suggestion through
 * AddressSuggestionConverter.fromMap.
 */
package app.converter;

import address.AddressSearchMode;
import address.AddressSuggestion;
import address.AddressSuggestionConverter;
import address.AddressSuggestionData;
import address.RetrieveAddressResponse;
import address.RetrieveAddressResponseConverter;
import app.response.MutableResponseObject;
import app.response.ResponseObject;
import app.util2.CollectionUtils;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class PurchaseListConverter {
    public List<AddressSuggestion> read(ResponseObject object, String key) {
        // status and count come from the top-level object, not from the object under the key.
        boolean status = object.getBoolean("status");
        int count = object.getInt("count"); // number of addresses found
        ResponseObject purchaseList = object.getObject(key);

        // A missing object or a count of zero gives an empty list. Any other count, negative
        // values included, goes on to the branch checks.
        if (purchaseList != null && count != 0) {
            // A count of one with a false status, or any count above one, takes the
            // multiple-address branch.
            if (status && count == 1) {
                // if the server found only 1 address, it will return the required data to build an AddressSuggestion
                RetrieveAddressResponse retrieveAddressResponse = RetrieveAddressResponseConverter.fromMap(purchaseList);
                // A null conversion result gives an empty list rather than null.
                if (retrieveAddressResponse == null) {
                    return Collections.emptyList();
                }
                // The suggestion uses the retrieved id. Its text is line1, or an empty string when
                // line1 is empty, and its description is city, province and postal code joined by
                // ", ", for example "Montreal, QC, H2X 1Y4".
                final AddressSuggestion addressSuggestion = AddressSuggestionData.newBuilder()
                    .withId(retrieveAddressResponse.getId())
                    .withText(StringUtils.defaultIfEmpty(retrieveAddressResponse.getLine1(), ""))
                    .withDescription(retrieveAddressResponse.getCity() + ", " + retrieveAddressResponse.getProvince() + ", " + retrieveAddressResponse.getPostalCode())
                    .withNext(AddressSearchMode.RETRIEVE)
                    .build();
                return Collections.singletonList(addressSuggestion);
            } else {
                // if the server has found multiple addresses, it will return a list of addresses.
                // each element will be converted into AddressSuggestion
                final List<AddressSuggestion> addressSuggestions = new ArrayList<>();

                // A null key set counts as empty. Children are read in keySet order, and the loop
                // stops at the first missing or empty child, so any children after it are dropped.
                Collection<String> addressSuggestionsKeySet = CollectionUtils.nullToEmptySet(purchaseList.keySet());
                for (String key2 : addressSuggestionsKeySet) {
                    ResponseObject asResponse = purchaseList.getObject(key2);
                    if (asResponse == null || CollectionUtils.isEmpty(asResponse.keySet())) {
                        // get out of the loop if there's not element remaining to parse
                        break;
                    }
                    addressSuggestions.add(AddressSuggestionConverter.fromMap(asResponse));
                }

                return addressSuggestions;
            }
        }

        return Collections.emptyList();
    }

    public void write(final MutableResponseObject source,
                      final String key,
                      final List<AddressSuggestion> addressSuggestions) {
    }

}
