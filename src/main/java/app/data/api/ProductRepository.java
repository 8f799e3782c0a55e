/*
 * Declares product lookups by UPC, by SKU list, by filter page and by id list, plus category
 * loading. Every method returns an Observable: the first three wrap their payload in Result, the
 * last three in EmailCheckResponse.
 */
package app.data.api;

import app.model4.EmailCheckResponse;
import app.model4.ProductPage;
import app.model4.ProductViewData;
import app.task.Result;
import java.util.List;
import product.filter.FilterPage;
import reactive3.Observable;

public interface ProductRepository {

    Observable<Result<ProductViewData>> findByUpc(String upc);

    Observable<Result<ProductPage>> searchProducts(List<String> skus, int flag);

    Observable<Result<ProductPage>> loadCategories();

    Observable<EmailCheckResponse<ProductPage>> fetchItemsBySkus(List<String> wishlistProductIds);

    Observable<EmailCheckResponse<ProductPage>> searchWithFilters(FilterPage filters);

    Observable<EmailCheckResponse<ProductPage>> fetchByIds(List<String> productIds);
}
