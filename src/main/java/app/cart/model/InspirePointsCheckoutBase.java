package app.cart.model;

import app.model.PointsTypeBase;
import promotions2.AbstractExclusiveOffer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class InspirePointsCheckoutBase implements Serializable {
    public abstract String getCodeRetour();

    public abstract InspirePointsResult getResult();

    public abstract List<AbstractExclusiveOffer> getUserExclusiveOffers();

    /**
     * Bonus points of the result, or 0 when there is no result.
     */
    public Integer getBonusPoints() {
        final InspirePointsResult result = getResult();
        if (result == null) {
            return 0;
        } else {
            // A result whose bonus points are null still yields null here; only a missing result
            // becomes 0.
            return result.getBonusPoints();
        }
    }

    /**
     * Base points of the result, or 0 when there is no result.
     */
    public Integer getBasePoints() {
        final InspirePointsResult result = getResult();
        if (result != null) {
            // A result whose base points are null still yields null here.
            return result.getBasePoints();
        } else {
            return 0;
        }
    }

    /**
     * Applied promotions of the result, or an empty list when there is no result.
     */
    public List<PointsTypeBase> getAppliedPromotion() {
        final InspirePointsResult result = getResult();
        if (result == null) {
            // A fresh list is made on each call, so adding to it changes nothing held here.
            return new ArrayList<>();
        } else {
            return result.getAppliedPromotion();
        }
    }

    /**
     * Points outcome of a checkout; nothing here forbids a getter from returning null.
     */
    public interface InspirePointsResult extends Serializable {
        Integer getBonusPoints();

        Integer getBasePoints();

        List<PointsTypeBase> getAppliedPromotion();
    }
}
