/*
 * Holds what an incentive selection carries: possible inspire points, a description and
 * membership-status message data. isValid() is true only when all three are set.
 */
package app.incentive;

import app.cart.model.InspirePointsCheckoutBase;
import user.profile.MembershipStatus;

import java.io.Serializable;

public class IncentiveData implements Serializable {
    public InspirePointsCheckoutBase possibleInspirePoints = null;
    public String description = null;
    public MembershipStatus messageData = null;

    public boolean isValid() {
        return possibleInspirePoints != null &&
                description != null &&
                messageData != null;
    }
}
