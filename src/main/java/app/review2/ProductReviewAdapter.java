/*
 * Converts reviews between ProductReviewView and JSON objects made by the ScratchConfiguration
 * JSON factory. Writing stores id, name, title, detail, rating, createdAt and language under "id",
 * "username", "title", "detail", "rating", "created_at" and "language" and skips null values.
 * Reading fills a new ProductReview from the same keys. The list methods apply the single-review
 * methods element by element, and ProductReviewsResponseAdapter uses them for its "items" array.
 */
package app.review2;

import app.response.MutableResponseArray;
import app.response.MutableResponseObject;
import app.response.ParsedResponse;
import app.response.ResponseArray;
import app.response.ResponseObject;
import app.util2.Preconditions;
import http.AbstractRequestBuilder;
import scratch.configuration.ScratchConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductReviewAdapter extends AbstractRequestBuilder<ProductReviewView> {

	/**
	 * A null list gives null. Reviews are written in list order.
	 */
	public static ResponseArray toDocumentList(List<ProductReviewView> productReviews) {
		if (productReviews == null) {
			return null;
		}
		MutableResponseArray array = ScratchConfiguration.getJsonFactory().createArray();
		for (ProductReviewView productReview : productReviews) {
			array.setObject(toDocument(productReview));
		}
		return array;
	}

	public static ResponseObject toDocument(ProductReviewView productReview) {
		return fillDocument(productReview, ScratchConfiguration.getJsonFactory().createObject());
	}

	/**
	 * The document is checked before the null-review shortcut, so a null review returns null
	 * rather than the document the caller passed in.
	 */
	public static ResponseObject fillDocument(ProductReviewView productReview, MutableResponseObject document) {
		Preconditions.checkNotNull(document);
		if (productReview == null) {
			return null;
		}
		if (productReview.getId() != null) {
			document.setString("id", productReview.getId());
		}
		if (productReview.name() != null) {
			document.setString("username", productReview.name());
		}
		if (productReview.getTitle() != null) {
			document.setString("title", productReview.getTitle());
		}
		if (productReview.getDetail() != null) {
			document.setString("detail", productReview.getDetail());
		}
		if (productReview.getRating() != null) {
			document.setString("rating", productReview.getRating());
		}
		if (productReview.getCreatedAt() != null) {
			document.setString("created_at", productReview.getCreatedAt());
		}
		if (productReview.getLanguage() != null) {
			document.setString("language", productReview.getLanguage());
		}
		return document;
	}


	/**
	 * A missing array gives null, not an empty list. The result cannot be modified, and an entry
	 * is null wherever the array holds no object.
	 */
	public static List<ProductReviewView> fromDocumentList(ResponseArray array) {
		if (array == null) {
			return null;
		}
		List<ProductReviewView> productReviews = new ArrayList<>();
		for (int i = 0; i < array.size(); i++) {
			productReviews.add(fromDocument(array.getObject(i)));
		}
		return Collections.unmodifiableList(productReviews);
	}

	public static ProductReviewView fromDocument(ResponseObject document) {
		if (document == null) {
			return null;
		}
		// Keys map onto the field-named setters: "detail" goes to setMessage and "created_at" to
		// setDate.
		ProductReview productReview = new ProductReview();
		productReview.setId(document.getText("id"));
		productReview.setName(document.getText("username"));
		productReview.setTitle(document.getText("title"));
		productReview.setMessage(document.getText("detail"));
		productReview.setRating(document.getText("rating"));
		productReview.setDate(document.getText("created_at"));
		productReview.setLanguage(document.getText("language"));
		productReview.toBuilder();
		return productReview;
	}
	@Override
	public ProductReviewView parse(ParsedResponse response){
		// Treats the whole top-level object as a single review.
		return fromDocument(response.getObject());
	}
	@Override
	public String serialize(ProductReviewView model) {
		  return toDocument(model).toString();
	}
}
