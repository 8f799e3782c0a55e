/*
 * Turns a ShippingAddress into display lines, in this order: the company name when it is not
 * blank, then each non-empty street line, then one line that joins the city, the region and the
 * zip code. The Translator field is filled by AddressInjector after construction and is not read
 * here.
 */
package app.store;

import app.address.ShippingAddress;
import i18n.Translator;
import app.model4.ValueList;
import app.util2.CollectionUtils;
import app.util2.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressLinesProvider extends RegisteredSerializable implements ValueList {

    /**
     * Transient, so it is left out when the object is serialized.
     */
    transient Translator resources;

    private final ShippingAddress address;

    public AddressLinesProvider(ShippingAddress address) {
        this.address = address;
    }

    /**
     * Returns the region text followed by a comma and a space. It takes the region container first
     * and the region name otherwise, and is empty when neither is set; for example, region "QC"
     * gives "QC, ".
     */
    private String getCityPart() {
        String prefix = null;
        if (address.getRegionContainer() != null) {
            prefix = address.getRegionContainer().getRegion();
        } else if (address.getRegionName() != null) {
            prefix = address.getRegionName();
        }
        return prefix != null ? prefix + ", " : "";
    }

    public ShippingAddress getAddress() {
        return address;
    }

    public String getFullStreet() {
        if (address == null) {
            return null;
        }
        return address.getFirstName() + " " + address.getLastName();
    }

    @Override
    public List<String> getValues() {
        List<String> addressLines = new ArrayList<>();
        if (StringUtils.isNotBlank(address.getCompanyName())) {
            addressLines.add(address.getCompanyName());
        }

        if (CollectionUtils.isNotEmptyList(address.getStreet())){
            for (String streetAddressLine : address.getStreet()) {
                if (StringUtils.isNotEmpty(streetAddressLine)) {
                    addressLines.add(streetAddressLine);
                }
            }
        }

        // This line is always added, so the list has at least one entry. For example, city
        // "Montreal", region "QC" and zip "H2X" give "Montreal, QC, H2X"; with no region the
        // result is "Montreal, H2X".
        addressLines.add(address.getCity() + ", " + getCityPart() + address.getZipCode());

        return addressLines;
    }
}
