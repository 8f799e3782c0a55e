/*
 * Mutable holder for a location's regular and special hours lists. StoreScheduleAdapter creates it
 * with the package-private constructor and fills it through the setters. The public copy
 * constructor instead deep-copies another StoreSchedule. validate requires both lists to be
 * non-null. equals and hashCode compare both lists.
 */
package app.attribute;

import java.util.ArrayList;
import java.util.List;

import app.util2.StringUtils;
import app.validation.ValidationException;

/**
 * Opening hours of a single location
 */
public class StoreScheduleImpl implements StoreSchedule {

    /**
     * Both fields are package-visible, and the setters store the caller's list itself without
     * copying it.
     */
    List<StoreDailySchedule> specialHours;

    List<StoreDailySchedule> regularHours;

    StoreScheduleImpl() {
    }

    public StoreScheduleImpl(StoreSchedule source) {
        this();
        copyFrom(source);
    }

    /**
     * A null list stays null and null elements stay null. Every other element is copied into a new
     * StoreDailyScheduleImpl, and the new list can be modified.
     */
    private List<StoreDailySchedule> copyList(List<StoreDailySchedule> list) {
        if (list == null) {
            return null;
        }

        List<StoreDailySchedule> newList = new ArrayList<StoreDailySchedule>();
        for (final StoreDailySchedule value : list) {
            newList.add(value == null ? null : new StoreDailyScheduleImpl(value));
        }
        return newList;
    }

    public void setSpecialHours(List<StoreDailySchedule> value) {
        this.specialHours = value;
    }


    /**
     * All null fields are collected before throwing, so with both missing the message reads "Null
     * nonnull fields: regularHours, specialHours".
     */
    public StoreSchedule validate() {
        List<String> nullFields = new ArrayList<String>();

        if (getRegularHours() == null) {
            nullFields.add("regularHours");
        }
        if (getSpecialHours() == null) {
            nullFields.add("specialHours");
        }

        if (!nullFields.isEmpty()) {
            throw new ValidationException("Null nonnull fields: " + StringUtils.join(nullFields, ", "));
        }

        return this;
    }

    /**
     * Returns the same instance unchanged.
     */
    public StoreScheduleImpl finish() {
        return this;
    }

    /**
     * source must not be null, since both getters are called on it directly.
     */
    public void copyFrom(StoreSchedule source) {
        this.regularHours = copyList(source.getRegularHours());
        this.specialHours = copyList(source.getSpecialHours());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means another StoreSchedule implementation holding equal lists
        // is never equal to this one.
        if (o == null || getClass() != o.getClass()) return false;

        StoreSchedule that = (StoreSchedule) o;

        if (getRegularHours() != null ? !getRegularHours().equals(that.getRegularHours()) : that.getRegularHours() != null) return false;
        if (getSpecialHours() != null ? !getSpecialHours().equals(that.getSpecialHours()) : that.getSpecialHours() != null) return false;

        return true;
    }

    public void setRegularHours(List<StoreDailySchedule> value) {
        this.regularHours = value;
    }

    @Override
    public int hashCode() {
        // Null lists hash to 0, which matches the null-safe comparison in equals.
        int result = getRegularHours() != null ? getRegularHours().hashCode() : 0;
        result = 31 * result + (getSpecialHours() != null ? getSpecialHours().hashCode() : 0);
        return result;
    }

    /**
     * Special hours
     */
    @Override
    public List<StoreDailySchedule> getSpecialHours() {
        return specialHours;
    }

    @Override
    public String toString() {
        return "StoreSchedule{" + "regularHours=" + regularHours + ", specialHours=" + specialHours + '}';
    }

    /**
     * Regular hours
     */
    @Override
    public List<StoreDailySchedule> getRegularHours() {
        return regularHours;
    }
}
