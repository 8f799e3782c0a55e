/*
 * Declares ten retail calls, each marked @Named and @AuthorizationHeader. All but observeEntries
 * return a ResultSource; observeEntries returns a Promise of Employee entries. The calls take a
 * key with one of: a value, a parameter map, review data, or a number and three strings.
 */
package app.magento.rest;

import app.attribute.Employee;
import app.model.Product;
import app.model.ProductsAvailability;
import app.model.PromotionView;
import app.model.StoreInfo;
import app.response2.SuccessResponse;
import app.review.SubmitReviewData;
import app.review2.ProductReviewsResponseView;
import app.gardania.TopPicksPageData;
import app.task.ResultSource;
import catalog.country.Country;
import java.util.List;
import java.util.Map;
import reactive3.Promise;
import javax.inject.Named;

public interface RetailApi {
    @Named
    @AuthorizationHeader
    public ResultSource<List<PromotionView>> fetchItemList(String key);

    @Named
    @AuthorizationHeader
    public Promise<List<Employee>> observeEntries(String key, String value);

    @Named
    @AuthorizationHeader
    public ResultSource<Product> fetchDetails(String key, String value);

    @Named
    @AuthorizationHeader
    public ResultSource<List<Country>> fetchSummaries(String key);

    @Named
    @AuthorizationHeader
    public ResultSource<ProductsAvailability> fetchInfo(String key, String value);

    @Named
    @AuthorizationHeader
    public ResultSource<StoreInfo> fetchSettings(String key, String value);

    /**
     * These two take an untyped parameter map, so the compiler checks neither its keys nor its
     * value types.
     */
    @Named
    @AuthorizationHeader
    public ResultSource<ProductReviewsResponseView> submitForm(String key, Map<String, Object> params);

    @Named
    @AuthorizationHeader
    public ResultSource<TopPicksPageData> submitRequest(String key, Map<String, Object> params);

    @Named
    @AuthorizationHeader
    public ResultSource<SuccessResponse> fetchCartWithBody(String key, SubmitReviewData submitReviewData);

    @Named
    @AuthorizationHeader
    public ResultSource<SuccessResponse> fetchCartByParams(String key, int number, String first, String second, String third);
}
