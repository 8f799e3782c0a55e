/*
 * Holds the values of a points-for-transaction request and exposes them through the base type's
 * getters. getOrderId, getCurrency, getCustomerId, getStatus, getTotalPoints and getDetails return
 * channel, dateOfTransaction, dateAndHourOfTransaction, numberOfTransaction, idClientClm and
 * transactionDetails, in that order. Instances come from the Builder, which sets fields on one
 * body, or from the copy constructor, which reads another instance's getters and rebuilds each
 * detail item. validate runs after building and reports all missing required fields in one
 * exception. equals and hashCode compare through the getters.
 */
package app.checkout;

import java.util.ArrayList;
import java.util.List;

import app.util2.StringUtils;
import app.validation.ValidationException;

public class PossibleInspirePointsForTransactionRequestBody extends PossibleInspirePointsBase {
    /**
     * Fields are package-private, so code in this package can assign them without the setters.
     */
    String channel;
    String dateOfTransaction;
    String dateAndHourOfTransaction;
    Integer numberOfTransaction;
    Integer idClientClm;
    List<PossibleInspirePointsDetail> transactionDetails;

    /**
     * Builds a new list in which each non-null detail becomes a new
     * PossibleInspirePointsDetailImpl made from it. Null entries stay null in their position, and
     * a null list returns null rather than an empty list. Later changes to the source list do not
     * reach the copy.
     */
    private List<PossibleInspirePointsDetail> copyTransactionDetails(List<PossibleInspirePointsDetail> value) {
        if (value == null) {
            return null;
        }
        List<PossibleInspirePointsDetail> ret = new ArrayList<>();
        for (PossibleInspirePointsDetail item : value) {
            ret.add(item == null ? null : new PossibleInspirePointsDetailImpl(item));
        }
        return ret;
    }

    /**
     * Package-private, so outside the package instances come only from the Builder or the copy
     * constructor.
     */
    PossibleInspirePointsForTransactionRequestBody() {
        super();
    }

    /**
     * Each Builder mutates the one body it created. build returns that same instance, so calling a
     * with method after build changes an object that was already returned.
     */
    public static class Builder {
        private final PossibleInspirePointsForTransactionRequestBody body;

        public Builder() {
            body = new PossibleInspirePointsForTransactionRequestBody();
        }

        public Builder(PossibleInspirePointsBase value) {
            // The value must be non-null, because copyFrom calls its getters at once.
            body = new PossibleInspirePointsForTransactionRequestBody(value);
        }

        public PossibleInspirePointsForTransactionRequestBody build() {
            return body.asSelf();
        }

        public Builder withChannel(String value) {
            body.setChannel(value);
            return this;
        }

        public Builder withDateAndHourOfTransaction(String value) {
            body.setDateAndHourOfTransaction(value);
            return this;
        }

        public Builder withDateOfTransaction(String value) {
            body.setDateOfTransaction(value);
            return this;
        }

        public Builder withIdClientClm(Integer value) {
            body.setIdClientClm(value);
            return this;
        }

        public Builder withNumberOfTransaction(Integer value) {
            body.setNumberOfTransaction(value);
            return this;
        }

        public Builder withTransactionDetails(List<PossibleInspirePointsDetail> value) {
            body.setTransactionDetails(value);
            return this;
        }
    }

    public PossibleInspirePointsForTransactionRequestBody(PossibleInspirePointsBase value) {
        this();
        copyFrom(value);
    }

    public PossibleInspirePointsForTransactionRequestBody asSelf() {
        return this;
    }

    /**
     * Overwrites all six fields from the source getters. For example, a source whose getOrderId
     * returns "A" leaves channel as "A". Only the detail list is rebuilt; the strings and integers
     * are immutable, so sharing them is harmless.
     */
    public void copyFrom(PossibleInspirePointsBase value) {
        setChannel(value.getOrderId());
        setDateOfTransaction(value.getCurrency());
        setDateAndHourOfTransaction(value.getCustomerId());
        setNumberOfTransaction(value.getStatus());
        this.idClientClm = value.getTotalPoints();
        setTransactionDetails(copyTransactionDetails(value.getDetails()));
    }

    /**
     * Each override answers from this class's own field, which pairs getOrderId with channel and
     * so on, matching the keys the converter reads.
     */
    @Override
    public String getOrderId() {
        return channel;
    }

    @Override
    public String getCurrency() {
        return dateOfTransaction;
    }

    @Override
    public String getCustomerId() {
        return dateAndHourOfTransaction;
    }

    @Override
    public Integer getStatus() {
        return numberOfTransaction;
    }

    @Override
    public Integer getTotalPoints() {
        return idClientClm;
    }

    @Override
    public List<PossibleInspirePointsDetail> getDetails() {
        return transactionDetails;
    }

    public void setChannel(String value) {
        channel = value;
    }

    public void setDateOfTransaction(String value) {
        dateOfTransaction = value;
    }

    public void setDateAndHourOfTransaction(String value) {
        dateAndHourOfTransaction = value;
    }

    public void setNumberOfTransaction(Integer value) {
        numberOfTransaction = value;
    }

    public void setIdClientClm(Integer value) {
        idClientClm = value;
    }

    public void setTransactionDetails(List<PossibleInspirePointsDetail> value) {
        transactionDetails = value;
    }

    @Override
    public String toString() {
        return "PossibleInspirePointsForTransactionRequestBody{" +
                "channel=" + channel +
                ", dateOfTransaction=" + dateOfTransaction +
                ", dateAndHourOfTransaction=" + dateAndHourOfTransaction +
                ", numberOfTransaction=" + numberOfTransaction +
                ", idClientClm=" + idClientClm +
                ", transactionDetails=" + transactionDetails +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means an instance of another subclass of the base type never
        // equals this one, even when all six values match.
        if (o == null || getClass() != o.getClass()) return false;

        PossibleInspirePointsBase that = (PossibleInspirePointsBase) o;
        if (getOrderId() != null ? !getOrderId().equals(that.getOrderId()) : that.getOrderId() != null) return false;
        if (getCurrency() != null ? !getCurrency().equals(that.getCurrency()) : that.getCurrency() != null) return false;
        if (getCustomerId() != null ? !getCustomerId().equals(that.getCustomerId()) : that.getCustomerId() != null) return false;
        if (getStatus() != null ? !getStatus().equals(that.getStatus()) : that.getStatus() != null) return false;
        if (getTotalPoints() != null ? !getTotalPoints().equals(that.getTotalPoints()) : that.getTotalPoints() != null) return false;
        if (getDetails() != null ? !getDetails().equals(that.getDetails()) : that.getDetails() != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the six getter hashes with the usual multiply-by-31 scheme, where a null value
        // contributes 0. For example, an instance with every field null hashes to 0.
        int result = getOrderId() != null ? getOrderId().hashCode() : 0;
        result = 31 * result + (getCurrency() != null ? getCurrency().hashCode() : 0);
        result = 31 * result + (getCustomerId() != null ? getCustomerId().hashCode() : 0);
        result = 31 * result + (getStatus() != null ? getStatus().hashCode() : 0);
        result = 31 * result + (getTotalPoints() != null ? getTotalPoints().hashCode() : 0);
        result = 31 * result + (getDetails() != null ? getDetails().hashCode() : 0);
        return result;
    }

    /**
     * Collects the name of each missing required field before throwing, so one failure reports all
     * of them. For example, null channel and null status give "Null nonnull fields: channel,
     * numberOfTransaction". idClientClm is not checked. On success it returns this, so callers can
     * chain from it.
     */
    public PossibleInspirePointsBase validate() {
        List<String> errors = new ArrayList<>();
        if (getOrderId() == null) {
            errors.add("channel");
        }
        if (getCurrency() == null) {
            errors.add("dateOfTransaction");
        }
        if (getCustomerId() == null) {
            errors.add("dateAndHourOfTransaction");
        }
        if (getStatus() == null) {
            errors.add("numberOfTransaction");
        }
        if (getDetails() == null) {
            errors.add("transactionDetails");
        }
        if (!errors.isEmpty()) {
            throw new ValidationException("Null nonnull fields: " + StringUtils.join(errors, ", "));
        }
        return this;
    }
}
