/*
 * Stores an expert's name and rating as a ProductOption, so getOptionLabel returns the expert and
 * getValue returns the rating. The copy constructor reads both values from any ProductOption, and
 * equals and hashCode compare only those two strings.
 */
package app.model;

import lombok.Setter;

@Setter
public class ExpertRating implements ProductOption {

	String expert;
	String rating;

	public ExpertRating(ProductOption option) {
		this();
		copyFrom(option);
	}

	public ExpertRating() {
	}

	@Override
	public String getOptionLabel() {
		return expert;
	}

	@Override
	public String getValue() {
		return rating;
	}

	public ExpertRating complete() {
		return this;
	}

	/**
	 * Copies the two string references, and throws a NullPointerException when option is null.
	 */
	public void copyFrom(ProductOption option) {
		expert = option.getOptionLabel();
		rating = option.getValue();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o != null && getClass() == o.getClass()) {
			ProductOption other = (ProductOption) o;
			if (getOptionLabel() != null ? !getOptionLabel().equals(other.getOptionLabel()) : other.getOptionLabel() != null) {
				return false;
			}
			if (getValue() != null ? !getValue().equals(other.getValue()) : other.getValue() != null) {
				return false;
			}
			return true;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// A null field counts as 0, so a rating with no expert and rating "5" hashes to 0 * 31 +
		// "5".hashCode(), which is 53.
		return (getOptionLabel() != null ? getOptionLabel().hashCode() : 0) * 31 + (getValue() != null ? getValue().hashCode() : 0);
	}

	@Override
	public String toString() {
		return "ExpertRating{expert=" + expert + ", rating=" + rating + "}";
	}
}
