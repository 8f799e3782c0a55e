/*
 * Holds a user-profile request: a customer Section plus nine strings for the password,
 * inspireSignUp, customerHasCard, cardNumber, inspireSubscribed, communicationEmail, abcEmail,
 * politiqueConfidentialite and deviceId. It is filled through the setters, copied from any
 * UserProfileBody, or put together by a nested builder whose with methods cover only the customer
 * and the device id, so the other fields need the setters. copyFrom stores the customer as a new
 * Customer built from the source's section. equals and hashCode compare all ten fields through the
 * getters.
 */
package app.request;

import app.model.Customer;
import app.model.Section;

public class UserProfileRequestBody implements UserProfileBody {

    /**
     * This is the only field that is not a string; it is typed as Section, and copyFrom stores a
     * Customer in it.
     */
    Section customer;
    /**
     * Each of the nine string fields may be null, because no method here checks them.
     */
    String password;
    String inspireSignUp;
    String customerHasCard;
    String cardNumber;
    String inspireSubscribed;
    String communicationEmail;
    String abcEmail;
    String politiqueConfidentialite;
    String deviceId;

    /**
     * Create a UserProfileRequestBodyBuilder builder
     */
    public static UserProfileRequestBodyBuilder builder() {
        return new UserProfileRequestBodyBuilder();
    }

    public void setCommunicationEmail(String communicationEmail) {
        this.communicationEmail = communicationEmail;
    }

    @Override
    public String getPassword() {
        return password;
    }

    public void setCustomer(Section customer) {
        this.customer = customer;
    }

    @Override
    public String getInspireSubscribed() {
        return inspireSubscribed;
    }

    @Override
    public String getCommunicationEmail() {
        return communicationEmail;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Returns this same instance unchanged; build and the adapter call it last.
     */
    public UserProfileRequestBody finish() {
        return this;
    }

    @Override
    public String getCustomerHasCard() {
        return customerHasCard;
    }

    public void copyFrom(UserProfileBody source) {
        // The customer is the one field not copied by reference. A non-null source section is
        // passed to the Customer constructor and the new object is stored, while a null section
        // stays null. A null source throws NullPointerException here.
        customer = source.getCustomer() == null ? null : new Customer(source.getCustomer());
        // The strings are copied as they are at the time of the call, so later setter calls on the
        // source do not reach this body.
        password = source.getPassword();
        inspireSignUp = source.getInspireSignUp();
        customerHasCard = source.getCustomerHasCard();
        cardNumber = source.getCardNumber();
        inspireSubscribed = source.getInspireSubscribed();
        communicationEmail = source.getCommunicationEmail();
        abcEmail = source.getAbcEmail();
        politiqueConfidentialite = source.getPolitiqueConfidentialite();
        deviceId = source.getDeviceId();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Comparing getClass means a body of any other class never equals this one, even with
        // identical fields.
        if (other == null || getClass() != other.getClass()) return false;

        UserProfileBody that = (UserProfileBody) other;

        // The customer comparison uses the stored section's own equals; the strings are compared
        // by value, with null matching only null, and the first mismatch returns false.
        if (getCustomer() != null ? !getCustomer().equals(that.getCustomer()) : that.getCustomer() != null)
            return false;
        if (getPassword() != null ? !getPassword().equals(that.getPassword()) : that.getPassword() != null)
            return false;
        if (getInspireSignUp() != null ? !getInspireSignUp().equals(that.getInspireSignUp()) : that.getInspireSignUp() != null)
            return false;
        if (getCustomerHasCard() != null ? !getCustomerHasCard().equals(that.getCustomerHasCard()) : that.getCustomerHasCard() != null)
            return false;
        if (getCardNumber() != null ? !getCardNumber().equals(that.getCardNumber()) : that.getCardNumber() != null)
            return false;
        if (getInspireSubscribed() != null ? !getInspireSubscribed().equals(that.getInspireSubscribed()) : that.getInspireSubscribed() != null)
            return false;
        if (getCommunicationEmail() != null ? !getCommunicationEmail().equals(that.getCommunicationEmail()) : that.getCommunicationEmail() != null)
            return false;
        if (getAbcEmail() != null ? !getAbcEmail().equals(that.getAbcEmail()) : that.getAbcEmail() != null)
            return false;
        if (getPolitiqueConfidentialite() != null ? !getPolitiqueConfidentialite().equals(that.getPolitiqueConfidentialite()) : that.getPolitiqueConfidentialite() != null)
            return false;
        if (getDeviceId() != null ? !getDeviceId().equals(that.getDeviceId()) : that.getDeviceId() != null)
            return false;

        return true;
    }

    public void setInspireSubscribed(String inspireSubscribed) {
        this.inspireSubscribed = inspireSubscribed;
    }

    public void setAbcEmail(String abcEmail) {
        this.abcEmail = abcEmail;
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order, customer first, and each step multiplies by 31.
        // With only deviceId set, every earlier step leaves 0, so the result is just the device
        // id's hash.
        int result = 0;
        result = 31 * result + (getCustomer() != null ? getCustomer().hashCode() : 0);
        result = 31 * result + (getPassword() != null ? getPassword().hashCode() : 0);
        result = 31 * result + (getInspireSignUp() != null ? getInspireSignUp().hashCode() : 0);
        result = 31 * result + (getCustomerHasCard() != null ? getCustomerHasCard().hashCode() : 0);
        result = 31 * result + (getCardNumber() != null ? getCardNumber().hashCode() : 0);
        result = 31 * result + (getInspireSubscribed() != null ? getInspireSubscribed().hashCode() : 0);
        result = 31 * result + (getCommunicationEmail() != null ? getCommunicationEmail().hashCode() : 0);
        result = 31 * result + (getAbcEmail() != null ? getAbcEmail().hashCode() : 0);
        result = 31 * result + (getPolitiqueConfidentialite() != null ? getPolitiqueConfidentialite().hashCode() : 0);
        result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);

        return result;
    }

    @Override
    public Section getCustomer() {
        return customer;
    }

    @Override
    public String getCardNumber() {
        return cardNumber;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getPolitiqueConfidentialite() {
        return politiqueConfidentialite;
    }

    @Override
    public String getAbcEmail() {
        return abcEmail;
    }

    @Override
    public String getInspireSignUp() {
        return inspireSignUp;
    }


    @Override
    public String toString() {
        // The customer is printed through its own toString, and a null field appears as null.
        return "UserProfileRequestBody{" +
                "customer=" + customer +
                ", password=" + password +
                ", inspireSignUp=" + inspireSignUp +
                ", customerHasCard=" + customerHasCard +
                ", cardNumber=" + cardNumber +
                ", inspireSubscribed=" + inspireSubscribed +
                ", communicationEmail=" + communicationEmail +
                ", abcEmail=" + abcEmail +
                ", politiqueConfidentialite=" + politiqueConfidentialite +
                ", deviceId=" + deviceId +
                '}';
    }

    public UserProfileRequestBody() {
    }

    /**
     * Runs the no-argument constructor and then copyFrom, so the customer held here is a new
     * Customer rather than the source's section.
     */
    public UserProfileRequestBody(UserProfileBody source) {
        this();
        copyFrom(source);
    }

    public static class UserProfileRequestBodyBuilder {
        /**
         * One body lives for the builder's whole life, so build returns the same object each time
         * and later with calls change it.
         */
        private final UserProfileRequestBody body;

        public UserProfileRequestBodyBuilder() {
            this.body = new UserProfileRequestBody();
        }

        public UserProfileRequestBodyBuilder(UserProfileBody fromBody) {
            this.body = new UserProfileRequestBody(fromBody);
        }

        public UserProfileRequestBody build() {
            return body.finish();
        }

        /**
         * Stores the given section as it is, unlike copyFrom, which wraps it in a new Customer.
         */
        public UserProfileRequestBodyBuilder withCustomer(Section customer) {
            body.setCustomer(customer);
            return this;
        }

        public UserProfileRequestBodyBuilder withDeviceId(String deviceId) {
            body.setDeviceId(deviceId);
            return this;
        }

    }
}
