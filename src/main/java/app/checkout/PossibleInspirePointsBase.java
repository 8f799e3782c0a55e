/*
 * Abstract Serializable base that only declares getters: currency, total points, status, order id,
 * customer id and a list of detail entries.
 */
package app.checkout;

import java.io.Serializable;
import java.util.List;

public abstract class PossibleInspirePointsBase implements Serializable {

    public abstract String getCurrency();

    public abstract Integer getTotalPoints();

    public abstract Integer getStatus();

    public abstract String getOrderId();

    public abstract String getCustomerId();

    public abstract List<PossibleInspirePointsDetail> getDetails();


}
