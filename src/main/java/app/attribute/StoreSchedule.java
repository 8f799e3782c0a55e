/*
 * Serializable, read-only view of a location's regular and special daily hours.
 */
package app.attribute;

import java.io.Serializable;
import java.util.List;

public interface StoreSchedule extends Serializable {
    List<StoreDailySchedule> getSpecialHours();

    List<StoreDailySchedule> getRegularHours();
}
