/*
 * Mutable MagentoAdditionalInfo filled through setters or copyFrom. validate requires both fields,
 * and equality and hashing compare value and label null-safely.
 */
package app.attribute;

import java.util.ArrayList;
import java.util.List;

import app.util2.StringUtils;
import app.validation.ValidationException;

public class MagentoAdditionalInfoImpl implements MagentoAdditionalInfo {
    String value;
    String label;

    /**
     * Package-private no-arg constructor; the public constructor copies both fields from another
     * instance, which must not be null.
     */
    MagentoAdditionalInfoImpl() {
    }

    public MagentoAdditionalInfoImpl(MagentoAdditionalInfo instance) {
        this();
        copyFrom(instance);
    }

    /**
     * Gathers all missing names first, so a payload lacking both fields gets one exception that
     * lists value and label.
     */
    public MagentoAdditionalInfo validate() {
        List<String> missing = new ArrayList<>();
        if (value() == null) {
            missing.add("value");
        }
        if (getLabel() == null) {
            missing.add("label");
        }
        if (!missing.isEmpty()) {
            throw new ValidationException("Null nonnull fields: " + StringUtils.join(missing, ", "));
        }
        return this;
    }

    /**
     * Returns this, not a copy; the converter calls it before validate.
     */
    public MagentoAdditionalInfoImpl build() {
        return this;
    }

    public void copyFrom(MagentoAdditionalInfo instance) {
        this.value = instance.value();
        this.label = instance.getLabel();
    }

    @Override
    public String value() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so another MagentoAdditionalInfo implementation with
        // equal fields compares unequal.
        if (o == null || getClass() != o.getClass()) return false;

        MagentoAdditionalInfo that = (MagentoAdditionalInfo) o;

        if (value() != null ? !value().equals(that.value()) : that.value() != null) return false;
        return getLabel() != null ? getLabel().equals(that.getLabel()) : that.getLabel() == null;
    }

    @Override
    public int hashCode() {
        // Uses the same field order as equals. For example, both fields null give 0, and a null
        // value alone leaves only the label's hash, since 31 * 0 adds nothing.
        int result = value() != null ? value().hashCode() : 0;
        result = 31 * result + (getLabel() != null ? getLabel().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MagentoAdditionalInfo{value=" + value + ", label=" + label + "}";
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
