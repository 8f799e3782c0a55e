/*
 * A mutable ProductReviewView that holds a review's id, author name, title, message, rating, date
 * and language, all as strings. Two fields differ from their accessors: message is read through
 * getDetail and date through getCreatedAt, while their setters follow the field names, setMessage
 * and setDate. copyFrom reverses that mapping. equals and hashCode compare the same seven values
 * through the accessors, and toBuilder returns the same object.
 */
package app.review2;

public class ProductReview implements ProductReviewView {
	String id;

	String name;

	String title;

	String message;

	/**
	 * The rating is kept as text and never parsed.
	 */
	String rating;

	/**
	 * The date is held as an unparsed string and returned by getCreatedAt.
	 */
	String date;

	String language;

	/**
	 * Runs the no-arg constructor and then copyFrom, which calls methods on copy straight away, so
	 * copy must not be null.
	 */
	public ProductReview(ProductReviewView copy) {
		this();
		copyFrom(copy);
	}

	@Override
	public String getRating() {
		return rating;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	@Override
	public String getLanguage() {
		return language;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * No new object is made, so edits through the builder also change this review.
	 */
	public ProductReview toBuilder() {
		return this;
	}

	public void copyFrom(ProductReviewView copy) {
		this.id = copy.getId();
		this.name = copy.name();
		this.title = copy.getTitle();
		this.message = copy.getDetail();
		this.rating = copy.getRating();
		this.date = copy.getCreatedAt();
		this.language = copy.getLanguage();
	}

	@Override
	public String getCreatedAt() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getTitle() {
		return title;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String getDetail() {
		return message;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Only an exact class match can be equal, so another ProductReviewView implementation with
		// the same values is not equal.
		if (o == null || getClass() != o.getClass()) return false;
		final ProductReviewView other = (ProductReviewView) o;
		if (this.getId() != null ? !this.getId().equals(other.getId()) : other.getId() != null) return false;
		if (this.name() != null ? !this.name().equals(other.name()) : other.name() != null) return false;
		if (this.getTitle() != null ? !this.getTitle().equals(other.getTitle()) : other.getTitle() != null) return false;
		if (this.getDetail() != null ? !this.getDetail().equals(other.getDetail()) : other.getDetail() != null) return false;
		if (this.getRating() != null ? !this.getRating().equals(other.getRating()) : other.getRating() != null) return false;
		if (this.getCreatedAt() != null ? !this.getCreatedAt().equals(other.getCreatedAt()) : other.getCreatedAt() != null) return false;
		if (this.getLanguage() != null ? !this.getLanguage().equals(other.getLanguage()) : other.getLanguage() != null) return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Example: id "a" (hash 97) with every other value null gives 97*31^6 in int arithmetic.
		int result = 0;
		result = 31 * result + (this.getId() != null ? this.getId().hashCode() : 0);
		result = 31 * result + (this.name() != null ? this.name().hashCode() : 0);
		result = 31 * result + (this.getTitle() != null ? this.getTitle().hashCode() : 0);
		result = 31 * result + (this.getDetail() != null ? this.getDetail().hashCode() : 0);
		result = 31 * result + (this.getRating() != null ? this.getRating().hashCode() : 0);
		result = 31 * result + (this.getCreatedAt() != null ? this.getCreatedAt().hashCode() : 0);
		result = 31 * result + (this.getLanguage() != null ? this.getLanguage().hashCode() : 0);
		return result;
	}

	@Override
	public String name() {
		return name;
	}

	@Override
	public String toString() {
		return "ProductReview{" +
			"id=" + id +
			", name=" + name +
			", title=" + title +
			", message=" + message +
			", rating=" + rating +
			", date=" + date +
			", language=" + language +
			"}";
	}

	/**
	 * Public, unlike the model classes' constructors, so ProductReviewAdapter.fromDocument can
	 * create an empty review.
	 */
	public ProductReview() {
	}
}
