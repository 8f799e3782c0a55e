/*
 * Gives read-only, null-tolerant access to one account's data, which a subclass supplies through
 * getAccountData and getReturnCode. Each public getter fetches the account data and walks to the
 * profile, customer reference, postal attributes, contact preferences or attribute list. When a
 * link in that chain is missing, it falls back to null, false, 0 or an empty string. The nested
 * interfaces describe the shape of that data, so any serializable implementation can back it.
 */
package app.model;

import app.util2.CollectionUtils;
import java.io.Serializable;
import java.util.List;
import user.profile.DateOfBirth;
import user.profile.Language;
import user.profile.MembershipStatus;

public abstract class AccountDataBase implements Serializable {

    /**
     * Shared guard for the profile getters. They call getAccountData again after it, so the
     * subclass must return the same object on each call.
     */
    private boolean hasProfile() {
        return getAccountData() != null && getAccountData().getProfile() != null;
    }

    /**
     * Scans the attribute list in order and returns the value of the first entry whose code equals
     * the argument exactly. With no data, no attributes or no match it returns an empty string
     * rather than null.
     */
    private String findAttribute(String code) {
        if (getAccountData() != null && !CollectionUtils.isEmptyList(getAccountData().getAttributes()))
            for (Attribute entry : getAccountData().getAttributes())
                if (entry.getCode().equals(code))
                    return entry.getValue();
        return "";
    }

    private String getLoginCode() {
        return findAttribute("SAQCOM_LOGIN");
    }

    public String getProfileName() {
        if (hasProfile()) return getAccountData().getProfile().getCode();
        else return null;
    }

    /**
     * Only the first postal attribute named exactly codepostal counts. A missing data object, an
     * empty list or no match all give null.
     */
    public String getPostalCode() {
        final AccountData data = getAccountData();
        if (data == null) return null;
        if (CollectionUtils.isEmptyList(data.getPostalAttributes())) return null;

        for (final NameValuePair zipCodeObject : data.getPostalAttributes())
            if (zipCodeObject.getName().equals("codepostal"))
                return zipCodeObject.value();

        return null;
    }

    public boolean hasCustomer() {
        return getAccountData() != null && getAccountData().getCustomerRef() != null;
    }

    public String getProfileLabel() {
        if (hasProfile()) return getAccountData().getProfile().getLabel();
        else return null;
    }

    public DateOfBirth getProfileAddress() {
        final AccountDataBase.AccountData data = getAccountData();
        if (data != null) {
            if (data.getProfile() != null) {
                return data.getProfile().getAddress();
            }
        }

        return null;
    }

    /**
     * True as soon as one preference of type ENVOI_COURRIELS has no end date; a preference with an
     * end date does not count. A null data object or null list gives false.
     */
    public boolean isEmailSubscribed() {
        final AccountData data = getAccountData();
        if (data == null) return false;
        if (data.getContactPreferences() == null) return false;
        for (final AccountDataBase.ContactPreference source : data.getContactPreferences())
            if (source.type().equals("ENVOI_COURRIELS") && source.getEndDate() == null)
                return true;
        return false;
    }

    public String getClientId() {
        return findAttribute("CLM_ID_CLIENT");
    }

    /**
     * Zero stands for both a missing data object and a real total of zero.
     */
    public int getTotal() {
        final AccountDataBase.AccountData data = getAccountData();
        if (data == null) return 0;
        return data.getTotal();
    }

    public MembershipStatus getCustomer() {
        if (hasCustomer())
            return getAccountData().getCustomerRef().getCustomer();
        else
            return null;
    }

    public String getCustomerReference() {
        if (!hasCustomer()) return null;
        return getAccountData().getCustomerRef().getReference();
    }

    /**
     * Same result as getCustomer, written with an early return.
     */
    public MembershipStatus getCustomerOrNull() {
        if (!hasCustomer()) return null;
        return getAccountData().getCustomerRef().getCustomer();
    }

    public abstract String getReturnCode();

    public Language getProfileContract() {
        if (hasProfile()) return getAccountData().getProfile().getContract();
        else return null;
    }

    /**
     * Compares by identity. Passing null gives true when a customer reference exists but holds no
     * customer, and false when there is no reference.
     */
    public boolean isCustomer(MembershipStatus status) {
        if (!hasCustomer()) return false;
        return getAccountData().getCustomerRef().getCustomer() == status;
    }

    public String getLogin() {
        return getLoginCode();
    }

    public abstract AccountData getAccountData();

    public interface AccountData extends Serializable {

        int getTotal();

        ProfileInfo getProfile();

        List<ContactPreference> getContactPreferences();

        List<NameValuePair> getPostalAttributes();

        CustomerRef getCustomerRef();

        List<Attribute> getAttributes();

    }

    interface ProfileInfo extends Serializable {

        String getCode();

        String getLabel();

        DateOfBirth getAddress();

        String getOwnerName();

        Language getContract();
    }

    interface ContactPreference extends Serializable {

        String type();

        String getEndDate();

        String getLabel();
    }

    interface NameValuePair extends Serializable {

        String getName();

        String value();
    }

    interface Attribute extends Serializable {

        String getCode();

        String getValue();
    }

    interface CustomerRef extends Serializable {

        MembershipStatus getCustomer();

        String getReference();
    }
}
