/*
 * Mutable StoreDailySchedule holding eleven independent fields with plain getters and setters.
 * Instances are filled through setters or by copyFrom. validate then requires the four day fields
 * to be set, while title, date, record id and all hour fields stay optional. equals, hashCode and
 * toString cover every field in the same declaration order, so two schedules match only when all
 * eleven agree.
 */
package app.attribute;

import java.util.ArrayList;
import java.util.List;

import app.util2.StringUtils;
import app.validation.ValidationException;

public class StoreDailyScheduleImpl implements StoreDailySchedule {
    /**
     * These package-private fields can be read and written by other classes in this package
     * without going through the setters.
     */
    String title;
    String date;
    String day;
    Integer recordId;
    String openHour;
    String closeHour;
    String dayLabel;
    String dayLabelShort;
    String dayIndex;
    String openHourFormatted;
    String closeHourFormatted;

    /**
     * Package-private, so outside this package the only constructor available is the copy
     * constructor.
     */
    StoreDailyScheduleImpl() {
    }

    /**
     * Copies every field from instance, which must not be null; all fields are strings or an
     * Integer, so sharing the references cannot carry later mutation across.
     */
    public StoreDailyScheduleImpl(StoreDailySchedule instance) {
        this();
        copyFrom(instance);
    }

    /**
     * Requires only day, dayLabel, dayLabelShort and dayIndex. Every missing name is collected
     * before throwing, so a record lacking day and dayIndex raises one ValidationException naming
     * both, in check order.
     */
    public StoreDailySchedule validate() {
        List<String> missing = new ArrayList<>();
        if (getDay() == null) {
            missing.add("day");
        }
        if (getDayLabel() == null) {
            missing.add("dayLabel");
        }
        if (getDayLabelShort() == null) {
            missing.add("dayLabelShort");
        }
        if (getDayIndex() == null) {
            missing.add("dayIndex");
        }
        if (!missing.isEmpty()) {
            throw new ValidationException("Null nonnull fields: " + StringUtils.join(missing, ", "));
        }
        return this;
    }

    /**
     * Returns this unchanged; no defaults are applied and no validation runs.
     */
    public StoreDailyScheduleImpl build() {
        return this;
    }

    /**
     * Overwrites all eleven fields, copying nulls from instance as well, so no earlier value
     * survives.
     */
    public void copyFrom(StoreDailySchedule instance) {
        this.title = instance.getTitle();
        this.date = instance.getDate();
        this.day = instance.getDay();
        this.recordId = instance.getRecordId();
        this.openHour = instance.getOpenHour();
        this.closeHour = instance.getCloseHour();
        this.dayLabel = instance.getDayLabel();
        this.dayLabelShort = instance.getDayLabelShort();
        this.dayIndex = instance.getDayIndex();
        this.openHourFormatted = instance.getOpenHourFormatted();
        this.closeHourFormatted = instance.getCloseHourFormatted();
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    @Override
    public Integer getRecordId() {
        return recordId;
    }

    /**
     * recordId is a boxed Integer, so it may be null; equals and hashCode handle that case.
     */
    public void setRecordId(Integer recordId) {
        this.recordId = recordId;
    }

    @Override
    public String getOpenHour() {
        return openHour;
    }

    public void setOpenHour(String openHour) {
        this.openHour = openHour;
    }

    @Override
    public String getCloseHour() {
        return closeHour;
    }

    public void setCloseHour(String closeHour) {
        this.closeHour = closeHour;
    }

    @Override
    public String getDayLabel() {
        return dayLabel;
    }

    public void setDayLabel(String dayLabel) {
        this.dayLabel = dayLabel;
    }

    @Override
    public String getDayLabelShort() {
        return dayLabelShort;
    }

    public void setDayLabelShort(String dayLabelShort) {
        this.dayLabelShort = dayLabelShort;
    }

    @Override
    public String getDayIndex() {
        return dayIndex;
    }

    public void setDayIndex(String dayIndex) {
        this.dayIndex = dayIndex;
    }

    @Override
    public String getOpenHourFormatted() {
        return openHourFormatted;
    }

    /**
     * Formatted hours are stored separately from openHour and closeHour; no setter derives one
     * from the other, so setting one leaves the other unchanged.
     */
    public void setOpenHourFormatted(String openHourFormatted) {
        this.openHourFormatted = openHourFormatted;
    }

    @Override
    public String getCloseHourFormatted() {
        return closeHourFormatted;
    }

    public void setCloseHourFormatted(String closeHourFormatted) {
        this.closeHourFormatted = closeHourFormatted;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only the exact same class can match, so another StoreDailySchedule implementation with
        // identical values is unequal.
        if (o == null || getClass() != o.getClass()) return false;

        StoreDailySchedule that = (StoreDailySchedule) o;

        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) return false;
        if (getDate() != null ? !getDate().equals(that.getDate()) : that.getDate() != null) return false;
        if (getDay() != null ? !getDay().equals(that.getDay()) : that.getDay() != null) return false;
        // The Integer is compared with equals, not ==, so equal record ids held in distinct boxes
        // still match.
        if (getRecordId() != null ? !getRecordId().equals(that.getRecordId()) : that.getRecordId() != null)
            return false;
        if (getOpenHour() != null ? !getOpenHour().equals(that.getOpenHour()) : that.getOpenHour() != null)
            return false;
        if (getCloseHour() != null ? !getCloseHour().equals(that.getCloseHour()) : that.getCloseHour() != null)
            return false;
        if (getDayLabel() != null ? !getDayLabel().equals(that.getDayLabel()) : that.getDayLabel() != null)
            return false;
        if (getDayLabelShort() != null ? !getDayLabelShort().equals(that.getDayLabelShort()) : that.getDayLabelShort() != null)
            return false;
        if (getDayIndex() != null ? !getDayIndex().equals(that.getDayIndex()) : that.getDayIndex() != null)
            return false;
        if (getOpenHourFormatted() != null ? !getOpenHourFormatted().equals(that.getOpenHourFormatted()) : that.getOpenHourFormatted() != null)
            return false;
        return getCloseHourFormatted() != null ? getCloseHourFormatted().equals(that.getCloseHourFormatted()) : that.getCloseHourFormatted() == null;
    }

    @Override
    public int hashCode() {
        // Folds the fields in equals order with multiplier 31, counting null as 0. If only
        // closeHourFormatted is set, every earlier step stays 0 and the result equals that
        // string's hashCode. Large values wrap around in int arithmetic.
        int result = getTitle() != null ? getTitle().hashCode() : 0;
        result = 31 * result + (getDate() != null ? getDate().hashCode() : 0);
        result = 31 * result + (getDay() != null ? getDay().hashCode() : 0);
        result = 31 * result + (getRecordId() != null ? getRecordId().hashCode() : 0);
        result = 31 * result + (getOpenHour() != null ? getOpenHour().hashCode() : 0);
        result = 31 * result + (getCloseHour() != null ? getCloseHour().hashCode() : 0);
        result = 31 * result + (getDayLabel() != null ? getDayLabel().hashCode() : 0);
        result = 31 * result + (getDayLabelShort() != null ? getDayLabelShort().hashCode() : 0);
        result = 31 * result + (getDayIndex() != null ? getDayIndex().hashCode() : 0);
        result = 31 * result + (getOpenHourFormatted() != null ? getOpenHourFormatted().hashCode() : 0);
        result = 31 * result + (getCloseHourFormatted() != null ? getCloseHourFormatted().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through getters, and prints null fields as the
        // text null.
        return "StoreDailySchedule{" +
            "title=" + title +
            ", date=" + date +
            ", day=" + day +
            ", recordId=" + recordId +
            ", openHour=" + openHour +
            ", closeHour=" + closeHour +
            ", dayLabel=" + dayLabel +
            ", dayLabelShort=" + dayLabelShort +
            ", dayIndex=" + dayIndex +
            ", openHourFormatted=" + openHourFormatted +
            ", closeHourFormatted=" + closeHourFormatted +
            "}";
    }
}
