package app.model;

import app.model4.CouponState;
import app.model4.FetchState;
import java.io.Serializable;
import user.profile.LoginState;
import user.profile.MembershipStatus;

public abstract class Registration implements Serializable {

    public abstract CouponState getSchedule();

    /**
     * True only for INSCRIT or INITIE. Any other status, including null, gives false.
     */
    public boolean isRegistered() {
        return getStatus() == MembershipStatus.INSCRIT || getStatus() == MembershipStatus.INITIE;
    }

    public abstract DalleLiaInfoBase getOnline();

    public abstract LoginState getMode();

    public abstract MembershipStatus getStatus();

    public abstract FetchState getStore();

}
