package app.ui2;

import app.model4.EmailCheckResponse;
import app.model4.SearchStoreByPostalCodeBinding;
import app.statistics.StatisticsPeriod;

import reactive3.Observable;

public interface ProductSource {

    /**
     * Loads products for one statistics period, wrapped in EmailCheckResponse.
     */
    Observable<EmailCheckResponse<SearchStoreByPostalCodeBinding>> loadProducts(StatisticsPeriod period);
}
