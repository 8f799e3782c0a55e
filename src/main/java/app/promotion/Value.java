/*
 * Wraps a single IncentiveValues, read through getIncentiveValues.
 */
package app.promotion;

import java.io.Serializable;

public interface Value extends Serializable {
    public IncentiveValues getIncentiveValues();
}
