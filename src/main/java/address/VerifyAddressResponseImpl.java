/*
 * Mutable holder for an address-check result: status, count and a suggestion list. setSuggestions
 * stores the caller's list as it is, whereas copyFrom and the copy constructor build a new list of
 * AddressSuggestionData copies, so a copied result does not share its list with the source.
 * validate requires all three fields, and equals and hashCode cover all three.
 */
package address;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util2.StringUtils;
import app.validation.ValidationException;

public class VerifyAddressResponseImpl
        implements VerifyAddressResponse {
    Boolean status;
    Integer count;
    List<AddressSuggestion> suggestions;

    @Override
    public Boolean getStatus() {
        return status;
    }

    @Override
    public Integer count() {
        return count;
    }

    @Override
    public List<AddressSuggestion> getSuggestions() {
        return suggestions;
    }

    public void setStatus(Boolean paramBoolean) {
        status = paramBoolean;
    }

    public void setCount(Integer paramInteger) {
        count = paramInteger;
    }

    /**
     * Keeps the given list reference, so later changes to that list show through this object.
     */
    public void setSuggestions(List<AddressSuggestion> paramList) {
        suggestions = paramList;
    }

    public VerifyAddressResponseImpl asResponse() {
        return this;
    }

    /**
     * status and count are copied as references; only the suggestion list is rebuilt element by
     * element.
     */
    public void copyFrom(VerifyAddressResponse paramVerifyAddressResponse) {
        status = paramVerifyAddressResponse.getStatus();
        count = paramVerifyAddressResponse.count();
        suggestions = copySuggestions(paramVerifyAddressResponse.getSuggestions());
    }

    // Copies each suggestion, keeping null entries as null.
    private List<AddressSuggestion> copySuggestions(List<AddressSuggestion> paramList) {
        if (paramList == null) {
            return null;
        }
        // A fresh ArrayList separates the copy from the source list and keeps the same size and
        // order, e.g. [a, null] becomes [copy of a, null].
        ArrayList localArrayList = new ArrayList();
        Iterator localIterator = paramList.iterator();
        while (localIterator.hasNext()) {
            AddressSuggestion localAddressSuggestion = (AddressSuggestion) localIterator.next();
            localArrayList.add(localAddressSuggestion == null ? null : new AddressSuggestionData(localAddressSuggestion));
        }
        return localArrayList;
    }

    /**
     * All three fields are required; an empty suggestion list is non-null and passes.
     */
    public VerifyAddressResponse validate() {
        ArrayList localArrayList = new ArrayList();
        if (getStatus() == null) {
            localArrayList.add("status");
        }
        if (count() == null) {
            localArrayList.add("count");
        }
        if (getSuggestions() == null) {
            localArrayList.add("suggestions");
        }
        if (!localArrayList.isEmpty()) {
            throw new ValidationException("Null nonnull fields: " + StringUtils.join(localArrayList, ", "));
        }
        return this;
    }

    @Override
    public boolean equals(Object paramObject) {
        if (this == paramObject) {
            return true;
        }
        if ((paramObject == null) || (getClass() != paramObject.getClass())) {
            return false;
        }
        VerifyAddressResponse localVerifyAddressResponse = (VerifyAddressResponse) paramObject;
        if (getStatus() != null ? !getStatus().equals(localVerifyAddressResponse.getStatus()) : localVerifyAddressResponse.getStatus() != null) {
            return false;
        }
        if (count() != null ? !count().equals(localVerifyAddressResponse.count()) : localVerifyAddressResponse.count() != null) {
            return false;
        }
        // List equality compares the sizes and then each element in order, using the element's own
        // equals.
        if (getSuggestions() != null ? !getSuggestions().equals(localVerifyAddressResponse.getSuggestions()) : localVerifyAddressResponse.getSuggestions() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i = getStatus() != null ? getStatus().hashCode() : 0;
        i = 31 * i + (count() != null ? count().hashCode() : 0);
        // Combines with multiplier 31 and 0 for null; the list hash depends on every element and
        // on their order.
        i = 31 * i + (getSuggestions() != null ? getSuggestions().hashCode() : 0);
        return i;
    }

    @Override
    public String toString() {
        return "VerifyAddressResponse{status=" + status + ", count=" + count + ", suggestions=" + suggestions + "}";
    }

    /**
     * Copy constructor: starts empty, then copyFrom takes status and count and copies each
     * suggestion.
     */
    public VerifyAddressResponseImpl(VerifyAddressResponse paramVerifyAddressResponse) {
        this();
        copyFrom(paramVerifyAddressResponse);
    }

    VerifyAddressResponseImpl() {
    }
}
