/*
 * Declares one loader that returns product date info for a given StatisticsPeriod as an
 * Observable.
 */
package app.ui2;

import app.model4.EmailCheckResponse;
import app.model4.ProductDateInfo;
import app.statistics.StatisticsPeriod;

import reactive3.Observable;

public interface ProductSource {

    Observable<EmailCheckResponse<ProductDateInfo>> loadProducts(StatisticsPeriod period);
}
