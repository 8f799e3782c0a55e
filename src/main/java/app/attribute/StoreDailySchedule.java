/*
 * Read-only, serializable schedule entry for one day: labels, day index, record id, date, and raw
 * and formatted hours.
 */
package app.attribute;

import java.io.Serializable;

public interface StoreDailySchedule extends Serializable {
    String getCloseHourFormatted();

    Integer getRecordId();

    String getDayIndex();

    String getOpenHour();

    String getDayLabel();

    String getDayLabelShort();

    String getDate();

    String getDay();

    String getTitle();

    String getOpenHourFormatted();

    String getCloseHour();
}
