/*
 * A mutable ProductReviewsResponseView that holds a list of reviews and an int count. copyFrom
 * copies the list element by element into new ProductReview objects through copyReviews.
 * withDefaults fills in a list when none is set, and ProductReviewsResponseAdapter.fromDocument
 * calls it last.
 */
package app.review2;

import app.data.adapters.ListAdapter;
import app.util2.MapBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductReviewsResponse implements ProductReviewsResponseView {
	List<ProductReviewView> productReviews;

	/**
	 * Stored separately from the list, and nothing here keeps it equal to the list's size.
	 */
	int count;

	public ProductReviewsResponse(ProductReviewsResponseView copy) {
		this();
		copyFrom(copy);
	}

	/**
	 * Returns null for a null list. Otherwise it returns a new mutable list in which null elements
	 * stay null.
	 */
	private List<ProductReviewView> copyReviews(List<ProductReviewView> copy) {
		if (copy == null) {
			return null;
		}
		List<ProductReviewView> elements = new ArrayList<ProductReviewView>();
		for (ProductReviewView element : copy) {
			elements.add((element == null ? null : new ProductReview(element)));
		}
		return elements;
	}

	public void setProductReviews(List<ProductReviewView> productReviews) {
		this.productReviews = productReviews;
	}

	// Replaces a missing review list with one built from an empty map.
	public ProductReviewsResponse withDefaults() {
		// Runs only when the list is null, so a list that is present but empty is kept.
		if (getProductReviews() == null) {
			Map<String, Object> map = MapBuilder.<String, Object>builder().build();
			setProductReviews(new ListAdapter().read(List.class, map));
		}
		return this;
	}

	public void copyFrom(ProductReviewsResponseView copy) {
		this.productReviews = copyReviews(copy.getProductReviews());
		this.count = copy.count();
	}

	@Override
	public int count() {
		return count;
	}

	@Override
	public List<ProductReviewView> getProductReviews() {
		return productReviews;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		final ProductReviewsResponseView other = (ProductReviewsResponseView) o;
		if (this.getProductReviews() != null ? !this.getProductReviews().equals(other.getProductReviews()) : other.getProductReviews() != null) return false;
		// Compared by value as an int, after the list check.
		if (this.count() != (other.count())) return false;
		return true;
	}

	public void setCount(int count) {
		this.count = count;
	}

	@Override
	public int hashCode() {
		int result = 0;
		result = 31 * result + (this.getProductReviews() != null ? this.getProductReviews().hashCode() : 0);
		// Example: a null list with count 5 gives 31*0 + 0 = 0 and then 31*0 + 5 = 5.
		result = 31 * result + (this.count());
		return result;
	}

	@Override
	public String toString() {
		return "ProductReviewsResponse{" +
			"productReviews=" + productReviews +
			", count=" + count +
			"}";
	}

	public ProductReviewsResponse() {
	}
}
