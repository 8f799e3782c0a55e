/*
 * Converts ProductReviewsResponseView to and from a JSON object with an "items" array, handled by
 * ProductReviewAdapter's list methods, and an int "total_count". Reading builds a
 * ProductReviewsResponse and returns it through withDefaults, so a missing "items" array is
 * replaced rather than left null.
 */
package app.review2;

import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

public class ProductReviewsResponseAdapter extends AbstractRequestBuilder<ProductReviewsResponseView> {

	public static ResponseObject toDocument(ProductReviewsResponseView productReviewsResponse) {
		return fillDocument(productReviewsResponse, ScratchConfiguration.getJsonFactory().createObject());
	}

	public static ResponseObject fillDocument(ProductReviewsResponseView productReviewsResponse, MutableResponseObject document) {
		Preconditions.checkNotNull(document);
		if (productReviewsResponse == null) {
			return null;
		}
		if (productReviewsResponse.getProductReviews() != null) {
			document.setArray("items", ProductReviewAdapter.toDocumentList(productReviewsResponse.getProductReviews()));
		}
		// The count is a primitive, so "total_count" is always written, even when the "items" key
		// was left out because the list is null.
		document.setInt("total_count", productReviewsResponse.count());
		return document;
	}

	public static ProductReviewsResponseView fromDocument(ResponseObject document) {
		if (document == null) {
			return null;
		}
		ProductReviewsResponse productReviewsResponse = new ProductReviewsResponse();
		productReviewsResponse.setProductReviews(ProductReviewAdapter.fromDocumentList(document.getArray("items")));
		productReviewsResponse.setCount(document.getInt("total_count"));
		return productReviewsResponse.withDefaults();
	}

	@Override
	public ProductReviewsResponseView parse(ParsedResponse response){
		return fromDocument(response.getObject());
	}
	@Override
	public String serialize(ProductReviewsResponseView model) {
		  return toDocument(model).toString();
	}
}
