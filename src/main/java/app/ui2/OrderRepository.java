/*
 * Declares order loading keyed by MagentoProductBase, covering single orders and paged and
 * filtered page results, plus customer lookup by a payment info string.
 */
package app.ui2;

import app.model.MagentoProductBase;
import app.model4.EmailCheckResponse;
import app.model4.NapInStoreInfo;
import app.model4.ProductViewData;
import app.review2.ProductReviewsResponseView;
import app.task.Result;

import reactive3.CompositeCancellable;
import reactive3.Observable;

public interface OrderRepository {

    /**
     * Takes a MagentoProductBase as the order key; findOrder resolves one from a search query.
     */
    Observable<EmailCheckResponse<NapInStoreInfo>> loadOrder(MagentoProductBase orderId);

    Observable<Result<ProductReviewsResponseView>> loadOrderPage(MagentoProductBase orderId, int page, String filter, CompositeCancellable productCount);

    /**
     * Takes the same arguments as loadOrderPage plus an explicit pageSize. Both page methods take
     * a CompositeCancellable and wrap each page in a Result.
     */
    Observable<Result<ProductReviewsResponseView>> loadOrderPageFiltered(MagentoProductBase orderId, int page, String filter, int pageSize, CompositeCancellable productCount);

    Observable<EmailCheckResponse<MagentoProductBase>> findOrder(String searchQuery, CompositeCancellable subscriptions);

    Observable<EmailCheckResponse<ProductViewData>> loadCustomer(String paymentInfo);
}
