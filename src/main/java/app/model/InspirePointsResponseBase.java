/*
 * Derives success and point balances from a subclass's return code and results, reporting zero
 * balances when the reply did not succeed.
 */
package app.model;

import java.io.Serializable;

public abstract class InspirePointsResponseBase implements Serializable {

    /**
     * Success needs the exact, case-sensitive code OK plus non-null results. The return code must
     * be non-null.
     */
    public boolean isSuccessful() {
        return getReturnCode().equals("OK") && getResults() != null;
    }

    public double getPointsDollars() {
        if (isSuccessful())
            return getResults().getPointsDollars();
        else
            return 0D;
    }

    public double getPoints() {
        if (isSuccessful())
            return getResults().getPoints();
        else
            return 0D;
    }

    public abstract String getReturnCode();
    public abstract PointsResult getResults();

    interface PointsResult extends Serializable {

        int getClientId();

        double getPoints();

        double getPointsDollars();
    }
}
