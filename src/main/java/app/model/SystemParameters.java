/*
 * Mutable implementation of SystemParameter with one setter per field, a copying constructor, and
 * value-based equals and hashCode. copyFrom takes every value from another SystemParameter and
 * copies the products list, options map and cocktail list into new containers, while strings and
 * the count are shared by reference. applyDefaults replaces options and featured cocktails only
 * when they are null. equals and hashCode walk the getters in the same order, so they agree on
 * which values make two instances equal.
 */
package app.model;

import app.data.adapters.ListAdapter;
import app.data.adapters.MapAdapter;
import app.util2.MapBuilder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each SystemParameter value lives in a field whose name differs from its getter, for example
 * getBrand reads textEn. copyFrom fills textEn from getBrand, and the getters, copyFrom and equals
 * must all keep this same pairing.
 */
public class SystemParameters implements SystemParameter {
	/**
	 * copyFrom calls the source getters directly, so a null source throws NullPointerException.
	 */
	public SystemParameters(final SystemParameter source) {
		this();
		copyFrom(source);
	}

	/**
	 * Makes a shallow copy into a new HashMap. Keys and values are the same String objects, and a
	 * null source stays null, so equals still sees the null.
	 */
	private Map<String, String> copyOptions(final Map<String, String> source) {
		if (source == null) return null;
		final Map<String, String> copy = new HashMap<>();

		for (Map.Entry<String, String> sourceData : source.entrySet())
			copy.put(sourceData.getKey(), sourceData.getValue());

		return copy;
	}

	/**
	 * Null input stays null. Each non-null element is wrapped in a new FeaturedCocktailSectionImpl
	 * and null elements stay null, so the size and order match the source.
	 */
	private List<FeaturedCocktailSection> copyCocktails(final List<FeaturedCocktailSection> source) {
		if (source == null) return null;
		final List<FeaturedCocktailSection> copy = new ArrayList<>();

		for (FeaturedCocktailSection sourceData : source)
			copy.add(sourceData == null ? null : new FeaturedCocktailSectionImpl(sourceData));

		return copy;
	}

	/**
	 * Returns a new ArrayList with the same Integer references in the same order. Null entries are
	 * kept, and a null list stays null.
	 */
	private List<Integer> copyProducts(final List<Integer> source) {
		if (source == null) return null;
		final List<Integer> copy = new ArrayList<>();

		for (Integer sourceData : source)
			copy.add(sourceData);

		return copy;
	}

	/**
	 * Sets the value that getReviewCount returns.
	 */
	public void setText2En(final String text2En) {
		this.text2En = text2En;
	}

	@Override
	public String getDescription() {
		return imageUrlFr;
	}

	@Override
	public String getBrand() {
		return textEn;
	}

	@Override
	public String getCategory() {
		return urlFr;
	}

	/**
	 * Sets the value that getPrice returns.
	 */
	public void setUrlEn(final String urlEn) {
		this.urlEn = urlEn;
	}

	@Override
	public String getSubtitle() {
		return urlLabelEn;
	}

	/**
	 * Stores the list exactly as given, without the per-element copy that copyFrom makes. Later
	 * changes to the caller's list therefore show through getLinks.
	 */
	public void setFeaturedCocktails(final List<FeaturedCocktailSection> featuredCocktails) {
		this.featuredCocktails = featuredCocktails;
	}

	@Override
	public Integer getStockQuantity() {
		return maxDisplayCount;
	}

	/**
	 * Sets the value that getCategory returns.
	 */
	public void setUrlFr(final String urlFr) {
		this.urlFr = urlFr;
	}

	@Override
	public String getPrice() {
		return urlEn;
	}

	/**
	 * Sets the value that getSubtitle returns.
	 */
	public void setUrlLabelEn(final String urlLabelEn) {
		this.urlLabelEn = urlLabelEn;
	}

	/**
	 * Sets the value that getTitle returns.
	 */
	public void setUrlLabelFr(final String urlLabelFr) {
		this.urlLabelFr = urlLabelFr;
	}

	/**
	 * Sets the value that isAvailable returns.
	 */
	public void setActive(final boolean active) {
		this.active = active;
	}

	public void setId(final String id) {
		this.id = id;
	}

	@Override
	public String getCurrency() {
		return text3En;
	}

	@Override
	public String getColor() {
		return buttonEn;
	}

	/**
	 * Sets the value that getUrl returns.
	 */
	public void setText2Fr(final String text2Fr) {
		this.text2Fr = text2Fr;
	}

	/**
	 * Sets the value that getCode returns.
	 */
	public void setImageUrlEn(final String imageUrlEn) {
		this.imageUrlEn = imageUrlEn;
	}

	/**
	 * Sets the value that getCurrency returns.
	 */
	public void setText3En(final String text3En) {
		this.text3En = text3En;
	}

	@Override
	public String getSize() {
		return buttonFr;
	}

	/**
	 * Replaces a value only when it is null, so an existing empty map or list is kept. Each branch
	 * builds an empty map with MapBuilder and stores whatever the adapter's read returns for it:
	 * MapAdapter with Map.class for options, and ListAdapter with List.class for featured
	 * cocktails. Returns this so the call can be chained.
	 */
	public SystemParameters applyDefaults() {
		if (getAttributes() == null) {
			final Map map = MapBuilder.builder()
				.build();

			setOptions(new MapAdapter().read(Map.class, map));
		}

		if (getLinks() == null) {
			final Map map = MapBuilder.builder()
				.build();

			setFeaturedCocktails(new ListAdapter().read(List.class, map));
		}

		return this;
	}

	/**
	 * Each assignment must pair a field with the getter that returns it. For example, urlEn is
	 * filled from getPrice because getPrice returns urlEn. Breaking a pair would put values under
	 * the wrong getter.
	 */
	public void copyFrom(final SystemParameter source) {
		this.id = source.getId();
		this.active = source.isAvailable();
		this.titleFr = source.getRegion();
		this.titleEn = source.getTypeCode();
		this.textFr = source.getImageUrl();
		this.textEn = source.getBrand();
		this.text2Fr = source.getUrl();
		this.text2En = source.getReviewCount();
		this.text3Fr = source.getLocale();
		this.text3En = source.getCurrency();
		this.buttonFr = source.getSize();
		this.buttonEn = source.getColor();
		this.startDate = source.getRating();
		this.endDate = source.getSku();
		this.urlFr = source.getCategory();
		this.urlEn = source.getPrice();
		this.urlLabelFr = source.getTitle();
		this.urlLabelEn = source.getSubtitle();
		this.imageUrlFr = source.getDescription();
		this.imageUrlEn = source.getCode();
		this.products = copyProducts(source.getPairingIds());
		// An Integer cannot be changed, so sharing it is harmless. Only the three containers below
		// are copied into new objects.
		this.maxDisplayCount = source.getStockQuantity();
		this.options = copyOptions(source.getAttributes());
		this.featuredCocktails = copyCocktails(source.getLinks());
	}

	/**
	 * Sets the value that getLocale returns.
	 */
	public void setText3Fr(final String text3Fr) {
		this.text3Fr = text3Fr;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public List<Integer> getPairingIds() {
		return products;
	}

	/**
	 * Sets the value that getColor returns.
	 */
	public void setButtonEn(final String buttonEn) {
		this.buttonEn = buttonEn;
	}

	@Override
	public List<FeaturedCocktailSection> getLinks() {
		return featuredCocktails;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		// The getClass check limits equality to exact SystemParameters instances. The comparisons
		// themselves go through SystemParameter getters.
		final SystemParameter that = (SystemParameter)o;

		if (getId() != null ? !getId().equals(that.getId()) : that.getId() != null) return false;
		// active is a primitive boolean, so it is compared with != rather than a null-safe equals.
		if (isAvailable() != that.isAvailable()) return false;
		if (getRegion() != null ? !getRegion().equals(that.getRegion()) : that.getRegion() != null) return false;
		if (getTypeCode() != null ? !getTypeCode().equals(that.getTypeCode()) : that.getTypeCode() != null)
			return false;
		if (getImageUrl() != null ? !getImageUrl().equals(that.getImageUrl()) : that.getImageUrl() != null)
			return false;
		if (getBrand() != null ? !getBrand().equals(that.getBrand()) : that.getBrand() != null) return false;
		if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) return false;
		if (getReviewCount() != null ? !getReviewCount().equals(that.getReviewCount()) : that.getReviewCount() != null)
			return false;
		if (getLocale() != null ? !getLocale().equals(that.getLocale()) : that.getLocale() != null) return false;
		if (getCurrency() != null ? !getCurrency().equals(that.getCurrency()) : that.getCurrency() != null)
			return false;
		if (getSize() != null ? !getSize().equals(that.getSize()) : that.getSize() != null) return false;
		if (getColor() != null ? !getColor().equals(that.getColor()) : that.getColor() != null) return false;
		if (getRating() != null ? !getRating().equals(that.getRating()) : that.getRating() != null) return false;
		if (getSku() != null ? !getSku().equals(that.getSku()) : that.getSku() != null) return false;
		if (getCategory() != null ? !getCategory().equals(that.getCategory()) : that.getCategory() != null)
			return false;
		if (getPrice() != null ? !getPrice().equals(that.getPrice()) : that.getPrice() != null) return false;
		if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) return false;
		if (getSubtitle() != null ? !getSubtitle().equals(that.getSubtitle()) : that.getSubtitle() != null)
			return false;
		if (getDescription() != null ? !getDescription().equals(that.getDescription()) : that.getDescription() != null)
			return false;
		if (getCode() != null ? !getCode().equals(that.getCode()) : that.getCode() != null) return false;
		// Lists and maps are compared with their own equals, so element order matters for pairing
		// ids and links but not for attributes.
		if (getPairingIds() != null ? !getPairingIds().equals(that.getPairingIds()) : that.getPairingIds() != null)
			return false;
		if (getStockQuantity() != null ? !getStockQuantity().equals(that.getStockQuantity()) : that.getStockQuantity() != null)
			return false;
		if (getAttributes() != null ? !getAttributes().equals(that.getAttributes()) : that.getAttributes() != null)
			return false;
		if (getLinks() != null ? !getLinks().equals(that.getLinks()) : that.getLinks() != null) return false;

		return true;
	}

	/**
	 * Sets the value that getSize returns.
	 */
	public void setButtonFr(final String buttonFr) {
		this.buttonFr = buttonFr;
	}

	@Override
	public String getUrl() {
		return text2Fr;
	}

	/**
	 * Sets the value that getDescription returns.
	 */
	public void setImageUrlFr(final String imageUrlFr) {
		this.imageUrlFr = imageUrlFr;
	}

	/**
	 * Sets the value that getStockQuantity returns.
	 */
	public void setMaxDisplayCount(final Integer maxDisplayCount) {
		this.maxDisplayCount = maxDisplayCount;
	}

	@Override
	public int hashCode() {
		// Starts from id's hash (0 if null), then folds in each value as 31 * result + hash, in
		// the same order as equals; active adds 1 or 0. Example: id "a" with every other value
		// null or false gives 97 from "a".hashCode(), then 23 steps of multiplying by 31, so the
		// result is 97 times 31 to the 23rd power, wrapped to int.
		int result = getId() != null ? getId().hashCode() : 0;

		result = 31 * result + (isAvailable() ? 1 : 0);
		result = 31 * result + (getRegion() != null ? getRegion().hashCode() : 0);
		result = 31 * result + (getTypeCode() != null ? getTypeCode().hashCode() : 0);
		result = 31 * result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
		result = 31 * result + (getBrand() != null ? getBrand().hashCode() : 0);
		result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
		result = 31 * result + (getReviewCount() != null ? getReviewCount().hashCode() : 0);
		result = 31 * result + (getLocale() != null ? getLocale().hashCode() : 0);
		result = 31 * result + (getCurrency() != null ? getCurrency().hashCode() : 0);
		result = 31 * result + (getSize() != null ? getSize().hashCode() : 0);
		result = 31 * result + (getColor() != null ? getColor().hashCode() : 0);
		result = 31 * result + (getRating() != null ? getRating().hashCode() : 0);
		result = 31 * result + (getSku() != null ? getSku().hashCode() : 0);
		result = 31 * result + (getCategory() != null ? getCategory().hashCode() : 0);
		result = 31 * result + (getPrice() != null ? getPrice().hashCode() : 0);
		result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
		result = 31 * result + (getSubtitle() != null ? getSubtitle().hashCode() : 0);
		result = 31 * result + (getDescription() != null ? getDescription().hashCode() : 0);
		result = 31 * result + (getCode() != null ? getCode().hashCode() : 0);
		result = 31 * result + (getPairingIds() != null ? getPairingIds().hashCode() : 0);
		result = 31 * result + (getStockQuantity() != null ? getStockQuantity().hashCode() : 0);
		result = 31 * result + (getAttributes() != null ? getAttributes().hashCode() : 0);
		result = 31 * result + (getLinks() != null ? getLinks().hashCode() : 0);

		return result;
	}

	@Override
	public String getImageUrl() {
		return textFr;
	}

	/**
	 * Sets the value that getBrand returns.
	 */
	public void setTextEn(final String textEn) {
		this.textEn = textEn;
	}

	/**
	 * Sets the value that getImageUrl returns.
	 */
	public void setTextFr(final String textFr) {
		this.textFr = textFr;
	}

	/**
	 * Stores the caller's map as is, unlike copyFrom, which copies it.
	 */
	public void setOptions(final Map<String, String> options) {
		this.options = options;
	}

	@Override
	public String getTitle() {
		return urlLabelFr;
	}

	/**
	 * Stores the caller's list as is, unlike copyFrom, which copies it.
	 */
	public void setProducts(final List<Integer> products) {
		this.products = products;
	}

	@Override
	public Map<String, String> getAttributes() {
		return options;
	}

	@Override
	public String getSku() {
		return endDate;
	}

	/**
	 * Sets the value that getTypeCode returns.
	 */
	public void setTitleEn(final String titleEn) {
		this.titleEn = titleEn;
	}

	@Override
	public String getRating() {
		return startDate;
	}

	@Override
	public String getReviewCount() {
		return text2En;
	}

	@Override
	public String getTypeCode() {
		return titleEn;
	}

	@Override
	public String getCode() {
		return imageUrlEn;
	}

	/**
	 * Prints field names, not getter names, so the labels here differ from the SystemParameter
	 * accessors that return the same values.
	 */
	@Override
	public String toString() {
		return "SystemParameters{" +
			"id=" + id +
			", active=" + active +
			", titleFr=" + titleFr +
			", titleEn=" + titleEn +
			", textFr=" + textFr +
			", textEn=" + textEn +
			", text2Fr=" + text2Fr +
			", text2En=" + text2En +
			", text3Fr=" + text3Fr +
			", text3En=" + text3En +
			", buttonFr=" + buttonFr +
			", buttonEn=" + buttonEn +
			", startDate=" + startDate +
			", endDate=" + endDate +
			", urlFr=" + urlFr +
			", urlEn=" + urlEn +
			", urlLabelFr=" + urlLabelFr +
			", urlLabelEn=" + urlLabelEn +
			", imageUrlFr=" + imageUrlFr +
			", imageUrlEn=" + imageUrlEn +
			", products=" + products +
			", maxDisplayCount=" + maxDisplayCount +
			", options=" + options +
			", featuredCocktails=" + featuredCocktails +
			'}';
	}

	@Override
	public String getRegion() {
		return titleFr;
	}

	@Override
	public String getLocale() {
		return text3Fr;
	}

	/**
	 * Sets the value that getRating returns.
	 */
	public void setStartDate(final String startDate) {
		this.startDate = startDate;
	}

	/**
	 * Sets the value that getSku returns.
	 */
	public void setEndDate(final String endDate) {
		this.endDate = endDate;
	}

	@Override
	public boolean isAvailable() {
		return active;
	}

	/**
	 * Sets the value that getRegion returns.
	 */
	public void setTitleFr(final String titleFr) {
		this.titleFr = titleFr;
	}

	/**
	 * The fields are package-private and named for how they are stored, not for their getters.
	 * Check each getter to see which field it reads.
	 */
	String id;
	boolean active;
	String titleFr;
	String titleEn;
	String textFr;
	String textEn;
	String text2Fr;
	String text2En;
	String text3Fr;
	String text3En;
	String buttonFr;
	String buttonEn;
	String startDate;
	String endDate;
	String urlFr;
	String urlEn;
	String urlLabelFr;
	String urlLabelEn;
	String imageUrlFr;
	String imageUrlEn;
	List<Integer> products;
	Integer maxDisplayCount;
	Map<String, String> options;
	List<FeaturedCocktailSection> featuredCocktails;

	public SystemParameters() {
	}
}
