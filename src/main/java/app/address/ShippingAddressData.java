/*
 * Concrete, mutable address record that holds every field directly, with plain setters, a copy
 * path and a fluent builder. Instances come from the converter through the package-private
 * constructor and setters, from builder(), which starts empty, or from fromAddress(), which starts
 * from a copy of another address. The copy path rebuilds the street list, custom attributes,
 * region container and extension attributes as new objects, while setters store whatever reference
 * they receive. validate checks the street, and equals, hashCode and toString cover every field.
 */
package app.address;

import app.cart.model.StoreIdAttribute;
import app.cart.model.StoreIdAttributeImpl;
import app.model.CustomAttribute;
import app.model.ProfileField;
import app.model.RegionInfoImpl;
import app.model.RegionInfo;
import app.util2.StringUtils;
import app.validation.ValidationException;

import java.util.ArrayList;
import java.util.List;

public class ShippingAddressData extends ShippingAddress {
    /**
     * Package-private fields, visible to any class in app.address; each may be null, including the
     * two Booleans.
     */
    Integer id;
    Integer customerId;
    Integer customerAddressId;
    RegionInfo regionContainer;
    String regionName;
    String regionId;
    String countryId;
    List<String> street;
    String company;
    String telephone;
    String zipCode;
    String city;
    String firstName;
    String lastName;
    Boolean defaultBilling;
    Boolean defaultShipping;
    List<ProfileField> customAttributes;
    /**
     * The converter neither reads nor writes distance, so it never enters or leaves the JSON
     * mapping and is only set in code.
     */
    String distance;
    StoreIdAttribute extensionAttributes;

    /**
     * Runs the no-arg constructor and then copyFrom, so the new object does not share the street
     * list, custom attribute list, region container or extension attributes with the source. A
     * null source throws NullPointerException in copyFrom.
     */
    public ShippingAddressData(ShippingAddress shippingAddress) {
        this();
        copyFrom(shippingAddress);
    }

    /**
     * A null list stays null and null entries stay null. Every other entry becomes a new
     * CustomAttribute built from it, so [a, null] copies to [CustomAttribute(a), null] whatever
     * type a had.
     */
    private List<ProfileField> copyCustomAttributes(List<ProfileField> customAttributes) {
        if (customAttributes == null) {
            return null;
        }
        List<ProfileField> copy = new ArrayList<ProfileField>();
        for (ProfileField attribute : customAttributes) {
            copy.add(attribute == null ? null : new CustomAttribute(attribute));
        }
        return copy;
    }

    /**
     * Only the list is new; the String elements are shared and need no copying because Strings are
     * immutable. A null list returns null.
     */
    private List<String> copyStreet(List<String> strings) {
        if (strings == null) {
            return null;
        }
        List<String> copy = new ArrayList<String>();
        for (String s : strings) {
            copy.add(s);
        }
        return copy;
    }

    /**
     * Starts from an empty address with every field null.
     */
    public static ShippingAddressDataBuilder builder () {
        return new ShippingAddressDataBuilder();
    }

    /**
     * The builder works on a copy, so its with-methods leave originalShippingAddress untouched.
     */
    public static ShippingAddressDataBuilder fromAddress(ShippingAddress originalShippingAddress) {
        return new ShippingAddressDataBuilder(originalShippingAddress);
    }

    /**
     * Setters store values as given, without copies or checks. This includes lists, so a caller
     * that later changes a list it passed in changes this address too.
     */
    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setDefaultBilling(Boolean defaultBilling) {
        this.defaultBilling = defaultBilling;
    }

    @Override
    public RegionInfo getRegionContainer() {
        return regionContainer;
    }

    public void setDefaultShipping(Boolean defaultShipping) {
        this.defaultShipping = defaultShipping;
    }

    @Override
    public String getLastName() {
        return lastName;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    @Override
    public String getTelephone() {
        return telephone;
    }

    /**
     * Only the street is checked. Names of null required fields are gathered first so one
     * exception can list them all, e.g. "Null nonnull fields: street". On success the same object
     * is returned for chaining.
     */
    public ShippingAddress validate() {
        List<String> nullFields = new ArrayList<String>();
        if (getStreet() == null) nullFields.add("street");

        if (!nullFields.isEmpty()) {
            throw new ValidationException("Null nonnull fields: " + StringUtils.join(nullFields, ", "));
        }
        return this;
    }

    @Override
    public String getZipCode() {
        return zipCode;
    }

    @Override
    public Boolean getDefaultBilling() {
        return defaultBilling;
    }

    @Override
    public List<ProfileField> getCustomAttributes() {
        return customAttributes;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Override
    public Boolean getDefaultShipping() {
        return defaultShipping;
    }

    @Override
    public String getRegionName() {
        return regionName;
    }

    @Override
    public String getFirstName() {
        return firstName;
    }

    public void setRegionContainer(RegionInfo regionContainer) {
        this.regionContainer = regionContainer;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public StoreIdAttribute getExtensionAttributes() {
        return extensionAttributes;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    @Override
    public String getCountryId() {
        return countryId;
    }

    @Override
    public Integer getCustomerAddressId() {
        return customerAddressId;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public String getDistance() {
        return distance;
    }

    @Override
    public List<String> getStreet() {
        return street;
    }

    @Override
    public Integer getCustomerId() {
        return customerId;
    }

    /**
     * Performs no checks and returns this; the converter calls validate afterwards.
     */
    public ShippingAddressData build() {
        return this;
    }

    /**
     * Requires the exact same runtime class, so this never equals an instance of another
     * ShippingAddress subclass, even with identical values. All nineteen fields are compared
     * null-safely through their getters. Street and custom attributes compare as lists, so order
     * matters.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        // This cast cannot fail, because the class check above has already matched.
        ShippingAddress that = (ShippingAddress) o;

        if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) return false;
        if (getCustomerId() != null ? !getCustomerId().equals(that.getCustomerId()) : that.getCustomerId() != null)
            return false;
        if (getCustomerAddressId() != null ? !getCustomerAddressId().equals(that.getCustomerAddressId()) : that.getCustomerAddressId() != null)
            return false;
        if (getRegionContainer() != null ? !getRegionContainer().equals(that.getRegionContainer()) : that.getRegionContainer() != null)
            return false;
        if (getRegionName() != null ? !getRegionName().equals(that.getRegionName()) : that.getRegionName() != null)
            return false;
        if (getRegionId() != null ? !getRegionId().equals(that.getRegionId()) : that.getRegionId() != null)
            return false;
        if (getCountryId() != null ? !getCountryId().equals(that.getCountryId()) : that.getCountryId() != null)
            return false;
        if (getStreet() != null ? !getStreet().equals(that.getStreet()) : that.getStreet() != null) return false;
        if (getCompany() != null ? !getCompany().equals(that.getCompany()) : that.getCompany() != null)
            return false;
        if (getTelephone() != null ? !getTelephone().equals(that.getTelephone()) : that.getTelephone() != null)
            return false;
        if (getZipCode() != null ? !getZipCode().equals(that.getZipCode()) : that.getZipCode() != null)
            return false;
        if (getCity() != null ? !getCity().equals(that.getCity()) : that.getCity() != null) return false;
        if (getFirstName() != null ? !getFirstName().equals(that.getFirstName()) : that.getFirstName() != null)
            return false;
        if (getLastName() != null ? !getLastName().equals(that.getLastName()) : that.getLastName() != null)
            return false;
        if (getDefaultBilling() != null ? !getDefaultBilling().equals(that.getDefaultBilling()) : that.getDefaultBilling() != null)
            return false;
        if (getDefaultShipping() != null ? !getDefaultShipping().equals(that.getDefaultShipping()) : that.getDefaultShipping() != null)
            return false;
        if (getCustomAttributes() != null ? !getCustomAttributes().equals(that.getCustomAttributes()) : that.getCustomAttributes() != null)
            return false;
        if (getDistance() != null ? !getDistance().equals(that.getDistance()) : that.getDistance() != null)
            return false;
        if (getExtensionAttributes() != null ? !getExtensionAttributes().equals(that.getExtensionAttributes()) : that.getExtensionAttributes() != null)
            return false;

        return true;
    }

    /**
     * Combines the same nineteen getters in the same order as equals, using 0 for null, so equal
     * objects hash alike. Example: with id 1, customer id 2 and everything else null, the result
     * is 31 * 1 + 2 = 33 after two steps. That 33 is then multiplied by 31 once for each of the
     * seventeen remaining fields, with int overflow wrapping.
     */
    @Override
    public int hashCode() {
        int result = getId() != null ? getId().hashCode() : 0;
        result = 31 * result + (getCustomerId() != null ? getCustomerId().hashCode() : 0);
        result = 31 * result + (getCustomerAddressId() != null ? getCustomerAddressId().hashCode() : 0);
        result = 31 * result + (getRegionContainer() != null ? getRegionContainer().hashCode() : 0);
        result = 31 * result + (getRegionName() != null ? getRegionName().hashCode() : 0);
        result = 31 * result + (getRegionId() != null ? getRegionId().hashCode() : 0);
        result = 31 * result + (getCountryId() != null ? getCountryId().hashCode() : 0);
        result = 31 * result + (getStreet() != null ? getStreet().hashCode() : 0);
        result = 31 * result + (getCompany() != null ? getCompany().hashCode() : 0);
        result = 31 * result + (getTelephone() != null ? getTelephone().hashCode() : 0);
        result = 31 * result + (getZipCode() != null ? getZipCode().hashCode() : 0);
        result = 31 * result + (getCity() != null ? getCity().hashCode() : 0);
        result = 31 * result + (getFirstName() != null ? getFirstName().hashCode() : 0);
        result = 31 * result + (getLastName() != null ? getLastName().hashCode() : 0);
        result = 31 * result + (getDefaultBilling() != null ? getDefaultBilling().hashCode() : 0);
        result = 31 * result + (getDefaultShipping() != null ? getDefaultShipping().hashCode() : 0);
        result = 31 * result + (getCustomAttributes() != null ? getCustomAttributes().hashCode() : 0);
        result = 31 * result + (getDistance() != null ? getDistance().hashCode() : 0);
        result = 31 * result + (getExtensionAttributes() != null ? getExtensionAttributes().hashCode() : 0);
        return result;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCustomAttributes(List<ProfileField> customAttributes) {
        this.customAttributes = customAttributes;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setExtensionAttributes(StoreIdAttribute extensionAttributes) {
        this.extensionAttributes = extensionAttributes;
    }

    public void setCustomerAddressId(Integer customerAddressId) {
        this.customerAddressId = customerAddressId;
    }

    @Override
    public String getRegionId() {
        return regionId;
    }

    /**
     * Prints the fields directly rather than through getters, and labels extensionAttributes as
     * storeIdAttribute.
     */
    @Override
    public String toString() {
        return "ShippingAddress{" +
                "id=" + id +
                ", customerId=" + customerId +
                ", customerAddressId=" + customerAddressId +
                ", regionContainer=" + regionContainer +
                ", regionName=" + regionName +
                ", regionId=" + regionId +
                ", countryId=" + countryId +
                ", street=" + street +
                ", company=" + company +
                ", telephone=" + telephone +
                ", zipCode=" + zipCode +
                ", city=" + city +
                ", firstName=" + firstName +
                ", lastName=" + lastName +
                ", defaultBilling=" + defaultBilling +
                ", defaultShipping=" + defaultShipping +
                ", customAttributes=" + customAttributes +
                ", distance=" + distance +
                ", storeIdAttribute=" + extensionAttributes +
                '}';
    }

    /**
     * Overwrites every field from other, which must be non-null. Strings, Integers and Booleans
     * are assigned as they are, and the street and custom attribute lists go through the copy
     * helpers. When non-null, the region container and extension attributes are rebuilt as new
     * RegionInfoImpl and StoreIdAttributeImpl objects, whatever types the source held.
     */
    public void copyFrom(ShippingAddress other) {
        id = other.getId();
        customerId = other.getCustomerId();
        customerAddressId = other.getCustomerAddressId();
        regionContainer = other.getRegionContainer() == null ? null : new RegionInfoImpl(other.getRegionContainer());
        regionName = other.getRegionName();
        regionId = other.getRegionId();
        countryId = other.getCountryId();
        street = copyStreet(other.getStreet());
        company = other.getCompany();
        telephone = other.getTelephone();
        zipCode = other.getZipCode();
        city = other.getCity();
        firstName = other.getFirstName();
        lastName = other.getLastName();
        defaultBilling = other.getDefaultBilling();
        defaultShipping = other.getDefaultShipping();
        customAttributes = copyCustomAttributes(other.getCustomAttributes());
        distance = other.getDistance();
        extensionAttributes = other.getExtensionAttributes() == null ? null : new StoreIdAttributeImpl(other.getExtensionAttributes());
    }

    /**
     * Accepts null; only validate rejects a null street.
     */
    public void setStreet(List<String> street) {
        this.street = street;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    @Override
    public String getCity() {
        return city;
    }

    @Override
    public String getCompany() {
        return company;
    }

    /**
     * Package-private, so code outside app.address gets instances through builder(), fromAddress()
     * or the copy constructor.
     */
    ShippingAddressData() {
    }

    /**
     * Wraps one ShippingAddressData created at construction. Every with-method mutates it and
     * build returns that same instance, so calls made on the builder after build still change the
     * returned address.
     */
    public static class ShippingAddressDataBuilder {
        private final ShippingAddressData address;

        public ShippingAddressDataBuilder () {
            this.address = new ShippingAddressData();
        }

        public ShippingAddressDataBuilder (ShippingAddress originalShippingAddress) {
            this.address = new ShippingAddressData(originalShippingAddress);
        }

        /**
         * Builds a fresh list on each call from the current attributes plus the new one, so a list
         * given earlier to withCustomAttributes is not modified. Example: current [a] plus b gives
         * a new list [a, b]; with no current list the result is [b]. A null profileField is
         * appended as it is.
         */
        public ShippingAddressDataBuilder addCustomAttribute(ProfileField profileField) {
            List<ProfileField> customAttributes = new ArrayList<ProfileField>();
            if (this.address.getCustomAttributes() != null) {
                customAttributes.addAll(this.address.getCustomAttributes());
            }
            customAttributes.add(profileField);
            this.address.setCustomAttributes(customAttributes);
            return this;
        }

        /**
         * No validation happens here, so a null street passes.
         */
        public ShippingAddressData build() {
            return this.address.build();
        }

        public ShippingAddressDataBuilder withCity(String city){
            this.address.setCity(city);
            return this;
        }

        public ShippingAddressDataBuilder withCompany(String company) {
            this.address.setCompany(company);
            return this;
        }

        public ShippingAddressDataBuilder withCountryId(String countryId) {
            this.address.setCountryId(countryId);
            return this;
        }

        /**
         * Stores the given list itself; addCustomAttribute later replaces it with a new list
         * rather than changing it.
         */
        public ShippingAddressDataBuilder withCustomAttributes(List<ProfileField> customAttributes) {
            this.address.setCustomAttributes(customAttributes);
            return this;
        }

        public ShippingAddressDataBuilder withCustomerAddressId(Integer customerAddressId) {
            this.address.setCustomerAddressId(customerAddressId);
            return this;
        }

        public ShippingAddressDataBuilder withCustomerId(Integer customerId) {
            this.address.setCustomerId(customerId);
            return this;
        }

        public ShippingAddressDataBuilder withDefaultBilling(Boolean defaultBilling) {
            this.address.setDefaultBilling(defaultBilling);
            return this;
        }

        public ShippingAddressDataBuilder withDefaultShipping(Boolean defaultShipping) {
            this.address.setDefaultShipping(defaultShipping);
            return this;
        }

        /**
         * Distance takes part in equals and hashCode, so setting it changes equality even though
         * the converter ignores it.
         */
        public ShippingAddressDataBuilder withDistance(String distance) {
            this.address.setDistance(distance);
            return this;
        }

        public ShippingAddressDataBuilder withFirstName(String firstName) {
            this.address.setFirstName(firstName);
            return this;
        }

        public ShippingAddressDataBuilder withId(Integer id) {
            this.address.setId(id);
            return this;
        }

        public ShippingAddressDataBuilder withLastName(String lastName) {
            this.address.setLastName(lastName);
            return this;
        }

        /**
         * Stored as given; only the copy path rebuilds the container as a RegionInfoImpl.
         */
        public ShippingAddressDataBuilder withRegionContainer(RegionInfo regionContainer) {
            this.address.setRegionContainer(regionContainer);
            return this;
        }

        public ShippingAddressDataBuilder withRegionId(String regionId) {
            this.address.setRegionId(regionId);
            return this;
        }

        public ShippingAddressDataBuilder withRegionName(String regionName) {
            this.address.setRegionName(regionName);
            return this;
        }

        public ShippingAddressDataBuilder withStreet(List<String> street) {
            this.address.setStreet(street);
            return this;
        }

        public ShippingAddressDataBuilder withTelephone(String telephone) {
            this.address.setTelephone(telephone);
            return this;
        }

        public ShippingAddressDataBuilder withZipCode(String zipCode) {
            this.address.setZipCode(zipCode);
            return this;
        }
    }
}
