/*
 * Mutable, copyable model of a user account response: a return code plus a Result holding an id,
 * personal details, registration data and three lists. copyFrom at each level deep-copies from any
 * implementation of the matching interface, rebuilding nested objects as the nested classes here
 * and copying lists element by element, while setters store references as given. Every class
 * compares and hashes through its interface getters with exact-class equality, and Result.build
 * fills absent lists.
 */
package app.model;

import app.data.adapters.ListAdapter;
import app.util2.MapBuilder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import user.profile.DateOfBirth;
import user.profile.MutableDateOfBirth;
import user.profile.Language;
import user.profile.MembershipStatus;

public class UserProfile extends AccountDataBase {
    /**
     * Exposed as getAccountData; copyFrom puts a fresh Result here (or null), while setResult
     * stores the caller's object itself.
     */
    AccountData result;
    /**
     * Exposed as getReturnCode; it is the first value compared and hashed.
     */
    String returnCode;

    /**
     * Copy constructor: runs the empty constructor, then copyFrom; a null argument throws
     * NullPointerException there.
     */
    public UserProfile(AccountDataBase accountDataBase) {
        this();
        this.copyFrom(accountDataBase);
    }

    @Override
    public String getReturnCode() {
        return this.returnCode;
    }

    @Override
    public AccountData getAccountData() {
        return this.result;
    }

    /**
     * Returns the same instance with no checks, unlike Result.build, which fills absent lists.
     */
    public UserProfile build() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            // Exact class match is required, so a subclass or another AccountDataBase type is
            // never equal, even with equal contents.
            AccountDataBase that = (AccountDataBase)o;
            if(this.getReturnCode() != null) {
                if(!this.getReturnCode().equals(that.getReturnCode())) {
                    return false;
                }
            } else if(that.getReturnCode() != null) {
                return false;
            }

            // Delegates to the AccountData equals, which for Result compares the id and all five
            // nested values.
            if(this.getAccountData() != null) {
                if(!this.getAccountData().equals(that.getAccountData())) {
                    return false;
                }
            } else if(that.getAccountData() != null) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    public void copyFrom(AccountDataBase from) {
        this.returnCode = from.getReturnCode();
        // Deep copy: the account data is rebuilt as a Result, so the nested objects and lists here
        // are new instances rather than the source's; null stays null.
        this.result = from.getAccountData() == null?null:new UserProfile.Result(from.getAccountData());
    }

    /**
     * Stores the reference without copying, so the caller and this object share one AccountData.
     */
    public void setResult(AccountData result) {
        this.result = result;
    }

    @Override
    public int hashCode() {
        // Return code hash times 31 plus the account data hash, nulls as 0; e.g. a null code and
        // null data give 0.
        int _result = this.getReturnCode() != null?this.getReturnCode().hashCode():0;
        _result = 31 * _result + (this.getAccountData() != null?this.getAccountData().hashCode():0);
        return _result;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    @Override
    public String toString() {
        // The nested result prints through its own toString, so the whole tree appears in one
        // string.
        return "UserProfile{returnCode=" + this.returnCode + ", result=" + this.result + "}";
    }

    public UserProfile() {
    }

    /**
     * Name/value pair: getName returns key and value() returns value; equality and hashing use
     * both, in that order.
     */
    public static class Attribute implements NameValuePair {
        String key;
        String value;

        public Attribute(NameValuePair nameValuePair) {
            this();
            this.copyFrom(nameValuePair);
        }

        @Override
        public String getName() {
            return this.key;
        }

        public Attribute build() {
            return this;
        }

        /**
         * Both strings are assigned by reference; a null source throws NullPointerException.
         */
        public void copyFrom(NameValuePair from) {
            this.key = from.getName();
            this.value = from.value();
        }

        public void setKey(String key) {
            this.key = key;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                // The exact-class check above means a NameValuePair of another class is never
                // equal, which matters when lists holding mixed element types are compared.
                NameValuePair that = (NameValuePair)o;
                if(this.getName() != null) {
                    if(!this.getName().equals(that.getName())) {
                        return false;
                    }
                } else if(that.getName() != null) {
                    return false;
                }

                // The value is compared only after the names matched, and both must be null or
                // both equal.
                if(this.value() != null) {
                    if(!this.value().equals(that.value())) {
                        return false;
                    }
                } else if(that.value() != null) {
                    return false;
                }

                return true;
            } else {
                return false;
            }
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public int hashCode() {
            // Worked case: key "a" and a null value give 97 * 31 + 0 = 3007.
            int _result = this.getName() != null?this.getName().hashCode():0;
            _result = 31 * _result + (this.value() != null?this.value().hashCode():0);
            return _result;
        }

        @Override
        public String toString() {
            return "Attribute{key=" + this.key + ", value=" + this.value + "}";
        }

        @Override
        public String value() {
            return this.value;
        }

        public Attribute() {
        }
    }

    /**
     * Contact preference: type() returns type, getLabel returns consentDate and getEndDate returns
     * revokeDate, all plain strings compared in that order.
     */
    public static class Consent implements ContactPreference {
        String type;
        String consentDate;
        String revokeDate;

        /**
         * Copy constructor through copyFrom; the source's own class does not matter, only its
         * interface getters.
         */
        public Consent(ContactPreference contactPreference) {
            this();
            this.copyFrom(contactPreference);
        }

        public void setType(String type) {
            this.type = type;
        }

        public Consent build() {
            return this;
        }

        /**
         * Copies the three strings through the interface getters, so any ContactPreference source
         * works; a null source throws NullPointerException.
         */
        public void copyFrom(ContactPreference from) {
            this.type = from.type();
            this.consentDate = from.getLabel();
            this.revokeDate = from.getEndDate();
        }

        public void setConsentDate(String consentDate) {
            this.consentDate = consentDate;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                // Compares type, label and end date with null-safe equality; two Consent objects
                // with all fields null are equal.
                ContactPreference that = (ContactPreference)o;
                if(this.type() != null) {
                    if(!this.type().equals(that.type())) {
                        return false;
                    }
                } else if(that.type() != null) {
                    return false;
                }

                if(this.getLabel() != null) {
                    if(!this.getLabel().equals(that.getLabel())) {
                        return false;
                    }
                } else if(that.getLabel() != null) {
                    return false;
                }

                if(this.getEndDate() != null) {
                    if(!this.getEndDate().equals(that.getEndDate())) {
                        return false;
                    }
                } else if(that.getEndDate() != null) {
                    return false;
                }

                return true;
            } else {
                return false;
            }
        }

        public void setRevokeDate(String revokeDate) {
            this.revokeDate = revokeDate;
        }

        @Override
        public String getLabel() {
            return this.consentDate;
        }

        @Override
        public int hashCode() {
            // Same three getters as equals, folded with multiplier 31 and null counting as 0.
            int _result = this.type() != null?this.type().hashCode():0;
            _result = 31 * _result + (this.getLabel() != null?this.getLabel().hashCode():0);
            _result = 31 * _result + (this.getEndDate() != null?this.getEndDate().hashCode():0);
            return _result;
        }

        @Override
        public String toString() {
            return "Consent{type=" + this.type + ", consentDate=" + this.consentDate + ", revokeDate=" + this.revokeDate + "}";
        }

        @Override
        public String type() {
            return this.type;
        }

        @Override
        public String getEndDate() {
            return this.revokeDate;
        }

        public Consent() {
        }
    }

    /**
     * Registration data: getReference returns dateOfRegistration and getCustomer returns status.
     */
    public static class InspireData implements CustomerRef {
        String dateOfRegistration;
        MembershipStatus status;

        /**
         * Copy constructor used by Result.copyFrom when the source has a customer reference.
         */
        public InspireData(CustomerRef customerRef) {
            this();
            this.copyFrom(customerRef);
        }

        @Override
        public MembershipStatus getCustomer() {
            return this.status;
        }

        @Override
        public String getReference() {
            return this.dateOfRegistration;
        }

        public InspireData build() {
            return this;
        }

        /**
         * The date string and the MembershipStatus are assigned by reference; status is not
         * rebuilt, unlike the date of birth in UserNominalInformation.
         */
        public void copyFrom(CustomerRef from) {
            this.dateOfRegistration = from.getReference();
            this.status = from.getCustomer();
        }

        public void setDateOfRegistration(String dateOfRegistration) {
            this.dateOfRegistration = dateOfRegistration;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                // Reference is compared before customer; hashCode folds them in the same order.
                CustomerRef that = (CustomerRef)o;
                if(this.getReference() != null) {
                    if(!this.getReference().equals(that.getReference())) {
                        return false;
                    }
                } else if(that.getReference() != null) {
                    return false;
                }

                if(this.getCustomer() != null) {
                    if(!this.getCustomer().equals(that.getCustomer())) {
                        return false;
                    }
                } else if(that.getCustomer() != null) {
                    return false;
                }

                return true;
            } else {
                return false;
            }
        }

        public void setStatus(MembershipStatus status) {
            this.status = status;
        }

        @Override
        public int hashCode() {
            int _result = this.getReference() != null?this.getReference().hashCode():0;
            _result = 31 * _result + (this.getCustomer() != null?this.getCustomer().hashCode():0);
            return _result;
        }

        @Override
        public String toString() {
            return "InspireData{dateOfRegistration=" + this.dateOfRegistration + ", status=" + this.status + "}";
        }

        public InspireData() {
        }
    }

    /**
     * Personal details exposed under ProfileInfo names: getCode is lastName, getLabel is
     * firstName, getOwnerName is greeting, getAddress is dateOfBirth and getContract is
     * preferredLanguage.
     */
    public static class UserNominalInformation implements ProfileInfo {
        String lastName;
        String firstName;
        String greeting;
        DateOfBirth dateOfBirth;
        Language preferredLanguage;

        /**
         * Copy constructor used by Result.copyFrom when the source has a profile.
         */
        public UserNominalInformation(ProfileInfo profileInfo) {
            this();
            this.copyFrom(profileInfo);
        }

        public void setPreferredLanguage(Language preferredLanguage) {
            this.preferredLanguage = preferredLanguage;
        }

        @Override
        public String getCode() {
            return this.lastName;
        }

        @Override
        public String getLabel() {
            return this.firstName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        @Override
        public DateOfBirth getAddress() {
            return this.dateOfBirth;
        }

        public UserNominalInformation build() {
            return this;
        }

        /**
         * A present date of birth is rebuilt as a new MutableDateOfBirth. The language value is
         * shared with the source. Throws on a null source.
         */
        public void copyFrom(ProfileInfo from) {
            this.lastName = from.getCode();
            this.firstName = from.getLabel();
            this.greeting = from.getOwnerName();
            this.dateOfBirth = from.getAddress() == null?null:new MutableDateOfBirth(from.getAddress());
            this.preferredLanguage = from.getContract();
        }

        /**
         * Stored as given, whereas copyFrom wraps a source date in a new MutableDateOfBirth.
         */
        public void setDateOfBirth(DateOfBirth dateOfBirth) {
            this.dateOfBirth = dateOfBirth;
        }

        public void setGreeting(String greeting) {
            this.greeting = greeting;
        }

        @Override
        public String getOwnerName() {
            return this.greeting;
        }

        @Override
        public Language getContract() {
            return this.preferredLanguage;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                // All five getters are compared in declaration order; the date of birth uses its
                // own equals, so a rebuilt MutableDateOfBirth matches only if that class's equals
                // says so.
                ProfileInfo that = (ProfileInfo)o;
                if(this.getCode() != null) {
                    if(!this.getCode().equals(that.getCode())) {
                        return false;
                    }
                } else if(that.getCode() != null) {
                    return false;
                }

                if(this.getLabel() != null) {
                    if(!this.getLabel().equals(that.getLabel())) {
                        return false;
                    }
                } else if(that.getLabel() != null) {
                    return false;
                }

                if(this.getOwnerName() != null) {
                    if(!this.getOwnerName().equals(that.getOwnerName())) {
                        return false;
                    }
                } else if(that.getOwnerName() != null) {
                    return false;
                }

                if(this.getAddress() != null) {
                    if(!this.getAddress().equals(that.getAddress())) {
                        return false;
                    }
                } else if(that.getAddress() != null) {
                    return false;
                }

                if(this.getContract() != null) {
                    if(!this.getContract().equals(that.getContract())) {
                        return false;
                    }
                } else if(that.getContract() != null) {
                    return false;
                }

                return true;
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // Hash of the five getters in equals order, each null counted as 0, so an all-null
            // instance hashes to 0.
            int _result = this.getCode() != null?this.getCode().hashCode():0;
            _result = 31 * _result + (this.getLabel() != null?this.getLabel().hashCode():0);
            _result = 31 * _result + (this.getOwnerName() != null?this.getOwnerName().hashCode():0);
            _result = 31 * _result + (this.getAddress() != null?this.getAddress().hashCode():0);
            _result = 31 * _result + (this.getContract() != null?this.getContract().hashCode():0);
            return _result;
        }

        @Override
        public String toString() {
            return "UserNominalInformation{lastName=" + this.lastName + ", firstName=" + this.firstName + ", greeting=" + this.greeting + ", dateOfBirth=" + this.dateOfBirth + ", preferredLanguage=" + this.preferredLanguage + "}";
        }

        public UserNominalInformation() {
        }
    }

    /**
     * Keyed identifier pair: getCode returns keyType and getValue returns id; this is the element
     * type Result.copyFrom produces for its getAttributes list.
     */
    public static class ReferenceKey implements AccountDataBase.Attribute {
        String keyType;
        String id;

        /**
         * Copy constructor used by copyReferenceKeys for each non-null element.
         */
        public ReferenceKey(AccountDataBase.Attribute referenceKeyInfo) {
            this();
            this.copyFrom(referenceKeyInfo);
        }

        @Override
        public String getCode() {
            return this.keyType;
        }

        public ReferenceKey build() {
            return this;
        }

        /**
         * Copies both strings by reference; a null source throws NullPointerException.
         */
        public void copyFrom(AccountDataBase.Attribute from) {
            this.keyType = from.getCode();
            this.id = from.getValue();
        }

        public void setId(String id) {
            this.id = id;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                AccountDataBase.Attribute that = (AccountDataBase.Attribute)o;
                if(this.getCode() != null) {
                    if(!this.getCode().equals(that.getCode())) {
                        return false;
                    }
                } else if(that.getCode() != null) {
                    return false;
                }

                if(this.getValue() != null) {
                    if(!this.getValue().equals(that.getValue())) {
                        return false;
                    }
                } else if(that.getValue() != null) {
                    return false;
                }

                return true;
            } else {
                return false;
            }
        }

        public void setKeyType(String keyType) {
            this.keyType = keyType;
        }

        @Override
        public int hashCode() {
            // Worked case: keyType "a" and id "b" give 97 * 31 + 98 = 3105.
            int _result = this.getCode() != null?this.getCode().hashCode():0;
            _result = 31 * _result + (this.getValue() != null?this.getValue().hashCode():0);
            return _result;
        }

        @Override
        public String toString() {
            return "ReferenceKey{keyType=" + this.keyType + ", id=" + this.id + "}";
        }

        @Override
        public String getValue() {
            return this.id;
        }

        public ReferenceKey() {
        }
    }

    /**
     * Account payload: getTotal returns id, getProfile userPersonalInfo, getCustomerRef
     * inspireData, getContactPreferences consents, getAttributes referenceKey and
     * getPostalAttributes attributes.
     */
    public static class Result implements AccountData {
        int id;
        ProfileInfo userPersonalInfo;
        CustomerRef inspireData;
        /**
         * The three lists may be null; copyFrom keeps a null source list null, and build replaces
         * null lists.
         */
        List<ContactPreference> consents;
        List<AccountDataBase.Attribute> referenceKey;
        List<NameValuePair> attributes;

        public Result(AccountData accountData) {
            this();
            this.copyFrom(accountData);
        }

        /**
         * Pattern shared by the three copy helpers: a null list gives null, otherwise a new
         * ArrayList of the same size and order, each non-null element rebuilt as the nested class
         * and each null element kept as null.
         */
        private List<AccountDataBase.Attribute> copyReferenceKeys(List<AccountDataBase.Attribute> from) {
            if(from == null) {
                return null;
            } else {
                ArrayList to = new ArrayList();
                Iterator fromIterator = from.iterator();

                while(fromIterator.hasNext()) {
                    AccountDataBase.Attribute fromElement = (AccountDataBase.Attribute)fromIterator.next();
                    // Element-wise rebuild; e.g. a source list [k1, null, k2] becomes [new
                    // ReferenceKey(k1), null, new ReferenceKey(k2)].
                    to.add(fromElement == null?null:new UserProfile.ReferenceKey(fromElement));
                }

                return to;
            }
        }

        /**
         * Same pattern for the getPostalAttributes list, rebuilding elements as Attribute.
         */
        private List<NameValuePair> copyAttributes(List<NameValuePair> from) {
            if(from == null) {
                return null;
            } else {
                ArrayList to = new ArrayList();
                Iterator fromIterator = from.iterator();

                while(fromIterator.hasNext()) {
                    NameValuePair fromElement = (NameValuePair)fromIterator.next();
                    to.add(fromElement == null?null:new UserProfile.Attribute(fromElement));
                }

                return to;
            }
        }

        /**
         * Same pattern for the getContactPreferences list, rebuilding elements as Consent.
         */
        private List<ContactPreference> copyConsents(List<ContactPreference> from) {
            if(from == null) {
                return null;
            } else {
                ArrayList to = new ArrayList();
                Iterator fromIterator = from.iterator();

                while(fromIterator.hasNext()) {
                    ContactPreference fromElement = (ContactPreference)fromIterator.next();
                    to.add(fromElement == null?null:new UserProfile.Consent(fromElement));
                }

                return to;
            }
        }

        /**
         * These setters store the given list itself, so later changes made by the caller are
         * visible here.
         */
        public void setReferenceKeys(List<AccountDataBase.Attribute> referenceKeys) {
            this.referenceKey = referenceKeys;
        }

        public void setAttributes(List<NameValuePair> attributes) {
            this.attributes = attributes;
        }

        /**
         * Stores the ProfileInfo as given, without rebuilding it as UserNominalInformation the way
         * copyFrom does.
         */
        public void setUserPersonalInfo(ProfileInfo userPersonalInfo) {
            this.userPersonalInfo = userPersonalInfo;
        }

        /**
         * Each list that is still null is replaced with what ListAdapter reads from an empty map;
         * lists already set are left as they are. The pairing follows the getters: a null
         * getAttributes list is filled through setReferenceKeys, and a null getPostalAttributes
         * list through setAttributes.
         */
        public UserProfile.Result build() {
            if(this.getContactPreferences() == null) {
                Map result1 = MapBuilder.builder().build();
                // The map is empty, so the list's contents depend entirely on how ListAdapter
                // reads an empty map.
                this.setConsents((new ListAdapter()).read(List.class, result1));
            }

            if(this.getAttributes() == null) {
                Map result = MapBuilder.builder().build();
                this.setReferenceKeys((new ListAdapter()).read(List.class, result));
            }

            if(this.getPostalAttributes() == null) {
                Map result2 = MapBuilder.builder().build();
                this.setAttributes((new ListAdapter()).read(List.class, result2));
            }

            return this;
        }

        /**
         * Deep copy from any AccountData: the id is copied as an int, profile and customer
         * reference are rebuilt as UserNominalInformation and InspireData when present, and each
         * list goes through its copy helper. A null source throws NullPointerException.
         */
        public void copyFrom(AccountData from) {
            this.id = from.getTotal();
            // Both conditionals leave null in place of an absent source value instead of
            // constructing an empty object.
            this.userPersonalInfo = from.getProfile() == null?null:new UserProfile.UserNominalInformation(from.getProfile());
            this.inspireData = from.getCustomerRef() != null?new UserProfile.InspireData(from.getCustomerRef()):null;
            this.consents = this.copyConsents(from.getContactPreferences());
            this.referenceKey = this.copyReferenceKeys(from.getAttributes());
            this.attributes = this.copyAttributes(from.getPostalAttributes());
        }

        @Override
        public int getTotal() {
            return this.id;
        }

        public void setConsents(List<ContactPreference> consents) {
            this.consents = consents;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                AccountData that = (AccountData)o;
                // The int id is compared with != first; the other five values then use null-safe
                // equals in getter order.
                if(this.getTotal() != that.getTotal()) {
                    return false;
                } else {
                    if(this.getProfile() != null) {
                        if(!this.getProfile().equals(that.getProfile())) {
                            return false;
                        }
                    } else if(that.getProfile() != null) {
                        return false;
                    }

                    if(this.getCustomerRef() != null) {
                        if(!this.getCustomerRef().equals(that.getCustomerRef())) {
                            return false;
                        }
                    } else if(that.getCustomerRef() != null) {
                        return false;
                    }

                    // List equality is element-wise in order, and each element's equals requires
                    // its exact class, so a copied list matches its source only if the source
                    // elements were already the nested types here.
                    if(this.getContactPreferences() != null) {
                        if(!this.getContactPreferences().equals(that.getContactPreferences())) {
                            return false;
                        }
                    } else if(that.getContactPreferences() != null) {
                        return false;
                    }

                    // getAttributes compares the referenceKey field and getPostalAttributes the
                    // attributes field, following the getter mapping rather than the field names.
                    if(this.getAttributes() != null) {
                        if(!this.getAttributes().equals(that.getAttributes())) {
                            return false;
                        }
                    } else if(that.getAttributes() != null) {
                        return false;
                    }

                    if(this.getPostalAttributes() != null) {
                        if(!this.getPostalAttributes().equals(that.getPostalAttributes())) {
                            return false;
                        }
                    } else if(that.getPostalAttributes() != null) {
                        return false;
                    }

                    return true;
                }
            } else {
                return false;
            }
        }

        /**
         * Sets the value getTotal returns; it is the first term of equals and hashCode.
         */
        public void setId(int id) {
            this.id = id;
        }

        @Override
        public ProfileInfo getProfile() {
            return this.userPersonalInfo;
        }

        @Override
        public List<ContactPreference> getContactPreferences() {
            return this.consents;
        }

        @Override
        public int hashCode() {
            // Starts from the id itself rather than a field hash; e.g. id 5 with every other value
            // null gives 5 * 31^5 = 143145755.
            int _result = this.getTotal();
            _result = 31 * _result + (this.getProfile() != null?this.getProfile().hashCode():0);
            _result = 31 * _result + (this.getCustomerRef() != null?this.getCustomerRef().hashCode():0);
            // Lists hash through List.hashCode, which folds element hashes in order, so reordering
            // elements changes the result.
            _result = 31 * _result + (this.getContactPreferences() != null?this.getContactPreferences().hashCode():0);
            _result = 31 * _result + (this.getAttributes() != null?this.getAttributes().hashCode():0);
            _result = 31 * _result + (this.getPostalAttributes() != null?this.getPostalAttributes().hashCode():0);
            return _result;
        }

        @Override
        public List<NameValuePair> getPostalAttributes() {
            return this.attributes;
        }

        @Override
        public String toString() {
            // Prints fields directly, so nested objects show through their own toString and null
            // lists print as null.
            return "Result{id=" + this.id + ", userPersonalInfo=" + this.userPersonalInfo + ", inspireData=" + this.inspireData + ", consents=" + this.consents + ", referenceKey=" + this.referenceKey + ", attributes=" + this.attributes + "}";
        }

        @Override
        public CustomerRef getCustomerRef() {
            return this.inspireData;
        }

        @Override
        public List<AccountDataBase.Attribute> getAttributes() {
            return this.referenceKey;
        }

        /**
         * Stored as given; copyFrom would instead rebuild it as InspireData.
         */
        public void setInspireData(CustomerRef inspireData) {
            this.inspireData = inspireData;
        }

        /**
         * The empty constructor leaves id at 0 and every reference null until setters, copyFrom or
         * build fill them.
         */
        public Result() {
        }
    }
}
