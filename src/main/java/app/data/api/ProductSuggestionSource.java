/*
 * Declares a lookup that returns category suggestions for a query as a stream of Result values.
 */
package app.data.api;

import app.search.category.CategoryNode;
import app.task.Result;
import reactive3.Observable;

public interface ProductSuggestionSource {

    Observable<Result<CategoryNode>> fetchSuggestions(String query);
}
