/*
 * Incentive data: a code, an integer point count and a multiplicator.
 */
package app.promotion;

import java.io.Serializable;

public interface IncentiveValues extends Serializable {
    public String getIncentiveCode();

    public int getPoints();

    public String getMultiplicator();
}
