/*
 * Defines the abstract, serializable read side of an address record. Concrete subclasses supply
 * every field through the abstract getters, and the base class derives a string id, a company
 * alias and a verification check from those getters.
 */
package app.address;

import app.cart.model.StoreIdAttribute;
import app.model.ProfileField;
import app.model.RegionInfo;
import app.util2.CollectionUtils;
import app.util2.StringUtils;

import java.io.Serializable;
import java.util.List;

public abstract class ShippingAddress implements Serializable {
    /**
     * A null id yields "0", and an id of 42 yields "42".
     */
    public String getIdAsString() {
        final Integer id = getId();
        if (id != null) {
            return Integer.toString(id);
        }
        return "0";
    }

    // True unless a custom attribute carries a non-blank address verification id.
    public boolean isAddressVerificationAbsent() {
        for (final ProfileField field : CollectionUtils.nullToEmptyList(getCustomAttributes())) {
            // Only attributes whose name equals the verification key matter. A blank value on one
            // such entry does not stop the scan, so a later duplicate that has a value still makes
            // the method return false.
            if (field.name().equals(ProfileField.VerificationField.ADDRESS_VERIFICATION_ID.getKey())) {
                if (StringUtils.isNotBlank(field.value())) {
                    return false;
                }
            }
        }
        return true;
    }

    public abstract Boolean getDefaultBilling();

    public abstract Boolean getDefaultShipping();

    public abstract StoreIdAttribute getExtensionAttributes();

    public abstract List<ProfileField> getCustomAttributes();

    public abstract String getCity();

    public abstract String getCompany();

    public abstract String getCountryId();

    public abstract String getFirstName();

    public abstract String getLastName();

    public abstract Integer getId();

    public abstract Integer getCustomerId();

    /**
     * Returns the same value as getCompany, including null.
     */
    public String getCompanyName() {
        return getCompany();
    }

    public abstract RegionInfo getRegionContainer();

    public abstract List<String> getStreet();

    public abstract String getTelephone();

    public abstract String getZipCode();

    public abstract String getRegionId();

    public abstract String getRegionName();

    public abstract Integer getCustomerAddressId();

    public abstract String getDistance();
}
