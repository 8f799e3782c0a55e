package app.account;

import app.statistics.IxneLix;
import app.statistics.StatisticsPeriod;
import reactive3.Observable;
import reactive3.OperationState;

/** The customer's purchase profile for a period, cached (account.IxneLixCache). */
public interface ProfileCacheSource {
    Observable<OperationState<IxneLix>> fetchProfile(StatisticsPeriod period);
}
