/*
 * Mutable customer record that implements Section and returns its fields through Section's
 * getters: getMinCount gives the id, getLabel the email, getTitle the first name, getKey the last
 * name, getImage the date of birth, getGroups the addresses, getItems the custom attributes and
 * getMaxCount the store id. The copy constructor and copyFrom build new lists with new element
 * objects and wrap the date of birth, so a copy does not share these objects with its template.
 * CustomerBuilder wraps one instance, and build passes it through normalize, which replaces a null
 * attribute list. CustomerMapper fills instances through setters and also calls normalize.
 */
package app.model;

import app.address.ShippingAddress;
import app.address.ShippingAddressData;
import app.data.adapters.ListAdapter;
import app.util2.MapBuilder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import user.profile.DateOfBirth;
import user.profile.MutableDateOfBirth;

public class Customer implements Section {
    /**
     * Every with call changes the one wrapped Customer, so build called twice returns the same
     * object, and changes made after build show up in objects already returned.
     */
    public static class CustomerBuilder {
        private final Customer customer;

        public CustomerBuilder() {
            this.customer = new Customer();
        }

        /**
         * normalize returns the customer itself, so build returns the wrapped instance, not a
         * copy.
         */
        public Customer build() {
            return customer.normalize();
        }

        /**
         * Stores the given list reference as it is, without copying it.
         */
        public Customer.CustomerBuilder withCustomAttributes(List<ProfileField> attributes) {
            customer.setCustomAttributes(attributes);
            return this;
        }

        public Customer.CustomerBuilder withStoreId(Integer storeId) {
            customer.setStoreId(storeId);
            return this;
        }

        /**
         * Starts from a copy of any Section, so later with calls do not change the source.
         */
        public CustomerBuilder(Section customer) {
            this.customer = new Customer(customer);
        }
    }

    Integer id;
    String email;
    String firstName;
    String lastName;
    DateOfBirth dateOfBirth;
    /**
     * May hold null elements; copyAddresses keeps them as null.
     */
    List<ShippingAddress> addresses;
    List<ProfileField> customAttributes;
    Integer storeId;

    public Customer(Section template) {
        this();
        copyFrom(template);
    }

    public Customer() {
    }

    public void setStoreId(final Integer storeId) {
        this.storeId = storeId;
    }

    @Override
    public String getKey() {
        return this.lastName;
    }

    @Override
    public List<ShippingAddress> getGroups() {
        return this.addresses;
    }

    @Override
    public List<ProfileField> getItems() {
        return this.customAttributes;
    }

    @Override
    public String getTitle() {
        return this.firstName;
    }

    public void setAddresses(final List<ShippingAddress> addresses) {
        this.addresses = addresses;
    }

    public void setLastName(final String lastName) {
        this.lastName = lastName;
    }

    public void setFirstName(final String firstName) {
        this.firstName = firstName;
    }

    @Override
    public DateOfBirth getImage() {
        return this.dateOfBirth;
    }

    /**
     * Acts only when the attribute list is null, setting it to what ListAdapter reads for
     * List.class from an empty map; an existing list, even an empty one, is left alone.
     */
    public Customer normalize() {
        if(getItems() == null) {
            final Map properties = MapBuilder.builder().build();
            setCustomAttributes(new ListAdapter().read(List.class, properties));
        }
        return this;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    /**
     * Reads every Section getter of template, which must be non-null; the date of birth, addresses
     * and attributes become new objects, while the id, strings and store id are the same
     * references.
     */
    public void copyFrom(final Section template) {
        this.id = template.getMinCount();
        this.email = template.getLabel();
        this.firstName = template.getTitle();
        this.lastName = template.getKey();
        this.dateOfBirth = template.getImage() == null ? null : new MutableDateOfBirth(template.getImage());
        this.addresses = this.copyAddresses(template.getGroups());
        this.customAttributes = this.copyCustomAttributes(template.getItems());
        this.storeId = template.getMaxCount();
    }

    @Override
    public Integer getMinCount() {
        return this.id;
    }

    public void setDateOfBirth(final DateOfBirth dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    /**
     * Equal only to an object of exactly the same class whose eight getters are all equal, with
     * null equal to null; the lists are compared through their equals, so element order matters.
     */
    @Override
    public boolean equals(final Object o) {
        return this == o || o != null && this.getClass() == o.getClass()
                && (this.getMinCount() != null ? this.getMinCount().equals(((Section) o).getMinCount()) : ((Section) o).getMinCount() == null)
                && (this.getLabel() != null ? this.getLabel().equals(((Section) o).getLabel()) : ((Section) o).getLabel() == null)
                && (this.getTitle() != null ? this.getTitle().equals(((Section) o).getTitle()) : ((Section) o).getTitle() == null)
                && (this.getKey() != null ? this.getKey().equals(((Section) o).getKey()) : ((Section) o).getKey() == null)
                && (this.getImage() != null ? this.getImage().equals(((Section) o).getImage()) : ((Section) o).getImage() == null)
                && (this.getGroups() != null ? this.getGroups().equals(((Section) o).getGroups()) : ((Section) o).getGroups() == null)
                && (this.getItems() != null ? this.getItems().equals(((Section) o).getItems()) : ((Section) o).getItems() == null)
                && (this.getMaxCount() != null ? this.getMaxCount().equals(((Section) o).getMaxCount()) : ((Section) o).getMaxCount() == null);
    }

    public void setCustomAttributes(final List<ProfileField> customAttributes) {
        this.customAttributes = customAttributes;
    }

    /**
     * Folds the same eight getters as equals with the multiplier 31, using 0 for null; a customer
     * with only storeId 5 set gives 5, since each earlier step multiplies 0.
     */
    @Override
    public int hashCode() {
        int result = this.getMinCount() != null ? this.getMinCount().hashCode() : 0;
        result = 31 * result + (this.getLabel() != null ? this.getLabel().hashCode() : 0);
        result = 31 * result + (this.getTitle() != null ? this.getTitle().hashCode() : 0);
        result = 31 * result + (this.getKey() != null ? this.getKey().hashCode() : 0);
        result = 31 * result + (this.getImage() != null ? this.getImage().hashCode() : 0);
        result = 31 * result + (this.getGroups() != null ? this.getGroups().hashCode() : 0);
        result = 31 * result + (this.getItems() != null ? this.getItems().hashCode() : 0);
        result = 31 * result + (this.getMaxCount() != null ? this.getMaxCount().hashCode() : 0);
        return result;
    }

    @Override
    public Integer getMaxCount() {
        return this.storeId;
    }

    @Override
    public String toString() {
        return "Customer{id=" + this.id + ", email=" + this.email + ", firstName=" + this.firstName + ", " +
                "lastName=" + this.lastName + ", dateOfBirth=" + this.dateOfBirth + ", addresses=" + this.addresses +
                ", " +
                "customAttributes=" + this.customAttributes + ", storeId=" + this.storeId + '}';
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    @Override
    public String getLabel() {
        return this.email;
    }

    /**
     * Returns a new ArrayList in the same order, copying each address as a ShippingAddressData and
     * keeping null entries as null; a null template gives null, not an empty list.
     */
    private List<ShippingAddress> copyAddresses(final List<ShippingAddress> template) {
        if(template == null) {
            return null;
        } else {
            final ArrayList result = new ArrayList();
            Iterator iterator = template.iterator();

            while(iterator.hasNext()) {
                final ShippingAddress t = (ShippingAddress) iterator.next();
                result.add(t == null ? null : new ShippingAddressData(t));
            }

            return result;
        }
    }

    /**
     * Starts from an empty Customer; build then normalizes it.
     */
    public static Customer.CustomerBuilder builder() {
        return new Customer.CustomerBuilder();
    }

    /**
     * Same as copyAddresses, but each attribute is copied as a CustomAttribute; a null template
     * gives null.
     */
    private List<ProfileField> copyCustomAttributes(final List<ProfileField> template) {
        if(template == null) {
            return null;
        } else {
            final ArrayList result = new ArrayList();
            Iterator iterator = template.iterator();

            while(iterator.hasNext()) {
                final ProfileField t = (ProfileField) iterator.next();
                result.add(t == null ? null : new CustomAttribute(t));
            }

            return result;
        }
    }

}
