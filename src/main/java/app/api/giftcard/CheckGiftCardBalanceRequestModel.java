/*
 * Mutable balance-check request with a card number and a security code, built through its fluent
 * builder, copied from another request or filled by the mapper. The builder changes one held
 * instance, and build returns it after normalize, which changes nothing. validate is a separate
 * call, and it must be made to enforce that both fields are non-null.
 */
package app.api.giftcard;

import java.util.ArrayList;
import java.util.List;

import app.util2.StringUtils;
import app.validation.ValidationException;

public class CheckGiftCardBalanceRequestModel
        implements CheckGiftCardBalanceRequest
{
    String cardNumber;
    String securityCode;

    public CheckGiftCardBalanceRequestModel(CheckGiftCardBalanceRequest original)
    {
        this();
        copyFrom(original);
    }

    /**
     * Package-private, so code outside the package creates instances through builder() or the copy
     * constructor.
     */
    CheckGiftCardBalanceRequestModel()
    {
    }

    public static CheckGiftCardBalanceRequestBuilder builder()
    {
        return new CheckGiftCardBalanceRequestBuilder();
    }

    /**
     * Both fields are checked before anything is thrown, so one exception reports every null. With
     * both missing, the message is "Null nonnull fields: cardNumber, securityCode", in that order.
     */
    public CheckGiftCardBalanceRequest validate()
    {
        List mm = new ArrayList();
        if (getCardNumber() == null) {
            mm.add("cardNumber");
        }
        if (getSecurityCode() == null) {
            mm.add("securityCode");
        }
        if (!mm.isEmpty()) {
            throw new ValidationException("Null nonnull fields: " + StringUtils.join(mm, ", "));
        }
        return this;
    }

    public CheckGiftCardBalanceRequestModel normalize() {
        return this;
    }

    /**
     * original must be non-null; the strings are copied by reference.
     */
    public void copyFrom(CheckGiftCardBalanceRequest original)
    {
        this.cardNumber = original.getCardNumber();
        this.securityCode = original.getSecurityCode();
    }

    @Override
    public String getCardNumber()
    {
        return this.cardNumber;
    }

    @Override
    public String getSecurityCode()
    {
        return this.securityCode;
    }

    @Override
    public boolean equals(Object object)
    {
        if (this == object) return true;
        // An exact class match is required, so a different CheckGiftCardBalanceRequest
        // implementation with equal fields is not equal.
        if ((object == null) || (getClass() != object.getClass())) return false;

        CheckGiftCardBalanceRequest that = (CheckGiftCardBalanceRequest)object;
        if (getCardNumber() != null ? !getCardNumber().equals(that.getCardNumber()) : that.getCardNumber() != null) return false;
        if (getSecurityCode() != null ? !getSecurityCode().equals(that.getSecurityCode()) : that.getSecurityCode() != null) return false;

        return true;
    }

    @Override
    public int hashCode()
    {
        // Combines the two string hashes as 31*card + security, with null counting as 0. A card
        // hash of 2 and a security hash of 1 give 63.
        int result = getCardNumber() != null ? getCardNumber().hashCode() : 0;
        result = 31 * result + (getSecurityCode() != null ? getSecurityCode().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CheckGiftCardBalanceRequestBody{cardNumber=" + this.cardNumber + ", securityCode=" + this.securityCode + "}";
    }

    public void setCardNumber(String cardNumber)
    {
        this.cardNumber = cardNumber;
    }

    public void setSecurityCode(String securityCode)
    {
        this.securityCode = securityCode;
    }

    /**
     * Builder that wraps a single model instance. The with calls set fields on it, and build
     * returns that same instance unvalidated, so it may still hold null fields.
     */
    public static class CheckGiftCardBalanceRequestBuilder
    {
        private final CheckGiftCardBalanceRequestModel impl;

        public CheckGiftCardBalanceRequestBuilder(CheckGiftCardBalanceRequest original)
        {
            this.impl = new CheckGiftCardBalanceRequestModel(original);
        }

        public CheckGiftCardBalanceRequestBuilder()
        {
            this.impl = new CheckGiftCardBalanceRequestModel();
        }

        public CheckGiftCardBalanceRequestModel build()
        {
            return this.impl.normalize();
        }

        public CheckGiftCardBalanceRequestBuilder withCardNumber(String cardNumber)
        {
            this.impl.setCardNumber(cardNumber);
            return this;
        }

        public CheckGiftCardBalanceRequestBuilder withSecurityCode(String securityCode)
        {
            this.impl.setSecurityCode(securityCode);
            return this;
        }
    }
}
