/*
 * Declares three order operations, each returning an Observable of EmailCheckResponse. Two take a
 * MagentoProductBase with StoreViewData and yield NapInStoreInfo; the third takes three strings
 * and yields a Boolean.
 */
package app.account;

import app.model.MagentoProductBase;
import app.model4.EmailCheckResponse;
import app.model4.NapInStoreInfo;
import app.model4.StoreViewData;
import reactive3.Observable;

public interface OrderGateway {
    Observable<EmailCheckResponse<NapInStoreInfo>> submitOrder(MagentoProductBase payload, StoreViewData deviceInfo);

    Observable<EmailCheckResponse<NapInStoreInfo>> updateOrder(MagentoProductBase uid, StoreViewData token);

    Observable<EmailCheckResponse<Boolean>> validateCoupon(String email, String orderNumber, String couponCode);
}
