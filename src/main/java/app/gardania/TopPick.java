/*
 * Mutable record of a top pick: ids, the product SKU, the employee, a localized comment and three
 * timestamps. Date fields are copied on every set and every get, so changing a Date passed in or
 * returned does not change the stored value. The comment is copied only in copyFrom, through a new
 * LocalizedValue, while setComment stores the given reference. There is no builder:
 * TopPickConverter.fromJson fills a new instance through the setters, and the copy constructor
 * copies any TopPickData.
 */
package app.gardania;

import app.model.LocalizedString;
import app.model.LocalizedValue;

import java.util.Date;

public class TopPick implements TopPickData {
    Integer id;
    String productSku;
    Integer storeId;
    Integer employeeId;
    String employeeName;
    LocalizedString comment;
    /**
     * The three timestamps are independent fields, each held as a private Date copy.
     */
    Date creationDate;
    Date createdAt;
    Date updatedAt;

    /**
     * The value must be non-null, because copyFrom reads it at once.
     */
    public TopPick(TopPickData value) {
        this();
        copyFrom(value);
    }

    public TopPick() {
        super();
    }

    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public String getProductSku() {
        return productSku;
    }

    @Override
    public Integer getStoreId() {
        return storeId;
    }

    @Override
    public Integer getEmployeeId() {
        return employeeId;
    }

    @Override
    public String getEmployeeName() {
        return employeeName;
    }

    @Override
    public LocalizedString getComment() {
        return comment;
    }

    @Override
    public Date getCreationDate() {
        // Returns a new Date with the same millisecond value, or null. For example, a stored time
        // of 1000 ms returns a distinct Date of 1000 ms, and mutating it leaves the field
        // unchanged.
        if (creationDate == null) {
            return null;
        }
        return new Date(creationDate.getTime());
    }

    @Override
    public Date getCreatedAt() {
        // Same copy-on-read rule as getCreationDate.
        if (createdAt == null) {
            return null;
        }
        return new Date(createdAt.getTime());
    }

    @Override
    public Date getUpdatedAt() {
        // Same copy-on-read rule as getCreationDate.
        if (updatedAt == null) {
            return null;
        }
        return new Date(updatedAt.getTime());
    }

    public void setId(Integer value) {
        id = value;
    }

    public void setProductSku(String value) {
        productSku = value;
    }

    public void setStoreId(Integer value) {
        storeId = value;
    }

    public void setEmployeeId(Integer value) {
        employeeId = value;
    }

    public void setEmployeeName(String value) {
        employeeName = value;
    }

    public void setComment(LocalizedString value) {
        comment = value;
    }

    public void setCreationDate(Date value) {
        // Stores a copy so that later mutation of the caller's Date does not reach this record;
        // null clears the field.
        creationDate = value == null ? null : new Date(value.getTime());
    }

    public void setCreatedAt(Date value) {
        createdAt = value == null ? null : new Date(value.getTime());
    }

    public void setUpdatedAt(Date value) {
        updatedAt = value == null ? null : new Date(value.getTime());
    }

    /**
     * Returns this unchanged; the converter calls it to hand back the built record.
     */
    public TopPick asSelf() {
        return this;
    }

    /**
     * Copies every field through the setters. The dates therefore pass through the source getters
     * and then the copying setters.
     */
    public void copyFrom(TopPickData value) {
        setId(value.getId());
        setProductSku(value.getProductSku());
        setStoreId(value.getStoreId());
        setEmployeeId(value.getEmployeeId());
        setEmployeeName(value.getEmployeeName());
        // The comment is rebuilt as a new LocalizedValue, so the copy does not hold the source's
        // comment object.
        setComment(value.getComment() == null ? null : new LocalizedValue(value.getComment()));
        setCreationDate(value.getCreationDate());
        setCreatedAt(value.getCreatedAt());
        setUpdatedAt(value.getUpdatedAt());
    }

    @Override
    public String toString() {
        return "TopPick{" +
                "id=" + id +
                ", productSku=" + productSku +
                ", storeId=" + storeId +
                ", employeeId=" + employeeId +
                ", employeeName=" + employeeName +
                ", comment=" + comment +
                ", creationDate=" + creationDate +
                ", createdAt=" + createdAt +
                ", updatedAt=" + updatedAt +
                "}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check limits equality to other TopPick instances.
        if (o == null || getClass() != o.getClass()) return false;

        TopPickData that = (TopPickData) o;
        if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) return false;
        if (getProductSku() != null ? !getProductSku().equals(that.getProductSku()) : that.getProductSku() != null) return false;
        if (getStoreId() != null ? !getStoreId().equals(that.getStoreId()) : that.getStoreId() != null) return false;
        if (getEmployeeId() != null ? !getEmployeeId().equals(that.getEmployeeId()) : that.getEmployeeId() != null) return false;
        if (getEmployeeName() != null ? !getEmployeeName().equals(that.getEmployeeName()) : that.getEmployeeName() != null) return false;
        if (getComment() != null ? !getComment().equals(that.getComment()) : that.getComment() != null) return false;
        // The date getters return fresh copies, but Date.equals compares millisecond values, so
        // equal timestamps still match.
        if (getCreationDate() != null ? !getCreationDate().equals(that.getCreationDate()) : that.getCreationDate() != null) return false;
        if (getCreatedAt() != null ? !getCreatedAt().equals(that.getCreatedAt()) : that.getCreatedAt() != null) return false;
        if (getUpdatedAt() != null ? !getUpdatedAt().equals(that.getUpdatedAt()) : that.getUpdatedAt() != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Multiply-by-31 combination over all nine getters. Date.hashCode depends only on the time
        // value, so the copies the getters return hash the same as the stored dates.
        int result = getId() != null ? getId().hashCode() : 0;
        result = 31 * result + (getProductSku() != null ? getProductSku().hashCode() : 0);
        result = 31 * result + (getStoreId() != null ? getStoreId().hashCode() : 0);
        result = 31 * result + (getEmployeeId() != null ? getEmployeeId().hashCode() : 0);
        result = 31 * result + (getEmployeeName() != null ? getEmployeeName().hashCode() : 0);
        result = 31 * result + (getComment() != null ? getComment().hashCode() : 0);
        result = 31 * result + (getCreationDate() != null ? getCreationDate().hashCode() : 0);
        result = 31 * result + (getCreatedAt() != null ? getCreatedAt().hashCode() : 0);
        result = 31 * result + (getUpdatedAt() != null ? getUpdatedAt().hashCode() : 0);
        return result;
    }
}
