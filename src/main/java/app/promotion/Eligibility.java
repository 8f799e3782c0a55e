/*
 * An eligibility status, its short form, and start and end dates, all as strings.
 */
package app.promotion;

import java.io.Serializable;

public interface Eligibility extends Serializable {
    public String getStatus();

    public String getEndDate();

    public String getStartDate();

    public String getStatusShort();
}
