/*
 * Declares product lookup by filter, reset, selection by product id, and a stream of store data.
 */
package app.ui2;

import app.model4.CardValidationResult;
import app.model4.DalleLiaViewData;

import reactive3.Observable;

public interface Lookup {

    CardValidationResult findProduct(String filter);

    void reset();

    void select(String productId);

    Observable<DalleLiaViewData> stores();
}
