/*
 * Holds a mobile config parameter as a mutable bean that also serves as an OrderDetails, with each
 * order getter returning one parameter field: first name is the parameter id, street is the url,
 * items are the featured cocktails, and so on. copyFrom fills every field from any OrderDetails
 * through those same getters and copies the product list, the options map and the cocktail list. A
 * nested builder sets fields one at a time, and build() runs fillDefaults so that absent options
 * and cocktails get a value. equals and hashCode cover all sixteen getters, so two parameters of
 * the same class are equal exactly when every mapped value is.
 */
package account;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.data.adapters.ListAdapter;
import app.data.adapters.MapAdapter;

import app.util2.MapBuilder;

public class MobileConfigParameter implements OrderDetails {
    /**
     * The fields are package-private, so code in this package can bypass the setters and the
     * copies.
     */
    String parameterId;
    /**
     * Primitive, so it defaults to false and is never null; isGiftWrapped returns it.
     */
    boolean active;
    String title;
    String description;
    String secondaryText;
    String tertiaryText;
    String buttonLabel;
    String startDate;
    String endDate;
    String url;
    String urlLabel;
    String imageUrl;
    List<Integer> products;
    /**
     * Boxed, so it can be null, and getAddressId returns it that way.
     */
    Integer maxDisplayCount;
    Map<String, String> options;
    List<FeaturedCocktailSectionSource> featuredCocktails;

    /**
     * Requires a non-null source: copyFrom calls its getters straight away, so a null source
     * throws NullPointerException.
     */
    public MobileConfigParameter(OrderDetails mobileConfigSystemParameterResponse) {
        this();
        copyFrom(mobileConfigSystemParameterResponse);
    }

    /**
     * Starts from an empty parameter; the builder that takes an OrderDetails is reachable only
     * through its public constructor.
     */
    public static MobileConfigParameterBuilder builder(){
        return new MobileConfigParameterBuilder();
    }

    /**
     * Returns a new list of the same length and order, with each non-null cocktail wrapped in a
     * new FeaturedCocktailSection built from it and null entries kept as null; a null list stays
     * null rather than becoming empty.
     */
    private List<FeaturedCocktailSectionSource> copyCocktails(List<FeaturedCocktailSectionSource> cocktails) {
        if (cocktails == null) {
            return null;
        }

        List<FeaturedCocktailSectionSource> cocktailsCopy = new ArrayList<>();
        for (FeaturedCocktailSectionSource cocktail : cocktails) {
            cocktailsCopy.add(cocktail == null ? null : new FeaturedCocktailSection(cocktail));
        }
        return cocktailsCopy;
    }

    /**
     * Copies the list structure only, and the immutable Integer ids are shared; for example, [3,
     * null, 7] gives a separate [3, null, 7].
     */
    private List<Integer> copyProducts(List<Integer> products) {
        if (products == null) {
            return null;
        }

        List<Integer> productsCopy = new ArrayList<>();
        for (Integer productId : products) {
            productsCopy.add(productId);
        }
        return productsCopy;
    }

    /**
     * Copies into a HashMap, so every entry is kept, including null keys and values, but the
     * source's iteration order is not.
     */
    private Map<String, String> copyOptions(Map<String, String> options) {
        if (options == null) {
            return null;
        }

        Map<String, String> optionsCopy = new HashMap<>();
        for (Map.Entry<String, String> entry : options.entrySet()) {
            optionsCopy.put(entry.getKey(), entry.getValue());
        }
        return optionsCopy;
    }

    /**
     * Each OrderDetails getter returns exactly one field, and copyFrom reads that field back from
     * the same getter; changing a mapping in one place means changing it in the other, or copies
     * will lose values.
     */
    @Override
    public String getStreet() {
        return url;
    }

    @Override
    public String getCountryCode() {
        return imageUrl;
    }

    /**
     * Setters store the given references directly; only copyFrom makes copies of the lists and the
     * map.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlLabel(String urlLabel) {
        this.urlLabel = urlLabel;
    }

    @Override
    public Integer getAddressId() {
        return maxDisplayCount;
    }

    @Override
    public String getPostcode() {
        return tertiaryText;
    }

    @Override
    public String getPhone() {
        return secondaryText;
    }

    /**
     * Only null values are replaced, so options or cocktails set earlier, even empty ones,
     * survive; it returns this so that build() can hand back the same instance.
     */
    public MobileConfigParameter fillDefaults() {
        if (this.getAttributes() == null) {
            // The map comes from a builder with no entries added, and MapAdapter turns it into the
            // options map.
            Map jsonMap = MapBuilder.builder().build();

            this.setOptions(new MapAdapter().read(Map.class, jsonMap));
        }

        if (this.getItems() == null) {
            // ListAdapter reads the cocktail default from the same kind of entry-less map, asked
            // for a List.
            Map jsonMap = MapBuilder.builder().build();
            this.setFeaturedCocktails(new ListAdapter().read(List.class, jsonMap));
        }

        return this;
    }

    /**
     * Overwrites every field, including those set earlier, so call it before any setters whose
     * values should win; strings and scalars are shared, while products, options and cocktails are
     * copied.
     */
    public void copyFrom(OrderDetails mobileConfigSystemParameterResponse) {
        this.parameterId = mobileConfigSystemParameterResponse.getFirstName();
        this.active = mobileConfigSystemParameterResponse.isGiftWrapped();
        this.title = mobileConfigSystemParameterResponse.getLastName();
        this.description = mobileConfigSystemParameterResponse.getEmail();
        this.secondaryText = mobileConfigSystemParameterResponse.getPhone();
        this.tertiaryText = mobileConfigSystemParameterResponse.getPostcode();
        this.buttonLabel = mobileConfigSystemParameterResponse.getShippingMethod();
        this.startDate = mobileConfigSystemParameterResponse.getStatus();
        this.endDate = mobileConfigSystemParameterResponse.getState();
        this.url = mobileConfigSystemParameterResponse.getStreet();
        this.urlLabel = mobileConfigSystemParameterResponse.getRegion();
        this.imageUrl = mobileConfigSystemParameterResponse.getCountryCode();
        this.products = copyProducts(mobileConfigSystemParameterResponse.getItemIds());
        this.maxDisplayCount = mobileConfigSystemParameterResponse.getAddressId();
        this.options = copyOptions(mobileConfigSystemParameterResponse.getAttributes());
        this.featuredCocktails = copyCocktails(mobileConfigSystemParameterResponse.getItems());
    }

    @Override
    public String getFirstName() {
        return parameterId;
    }

    @Override
    public List<Integer> getItemIds() {
        return products;
    }

    @Override
    public String getLastName() {
        return title;
    }

    @Override
    public List<FeaturedCocktailSectionSource> getItems() {
        return featuredCocktails;
    }

    /**
     * Compares all sixteen getters in the same order as hashCode, treating two nulls as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Because of the getClass comparison, an instance of any other OrderDetails class, or of a
        // subclass, is never equal to this one, even with the same values.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        // After the class check this cast always succeeds, and the getters read the fields mapped
        // above.
        final OrderDetails that = (OrderDetails) o;

        // Each check handles nulls: the values match when both are null, or when this value equals
        // the other's.
        if (this.getFirstName() != null ? ! this.getFirstName().equals(that.getFirstName()) : that.getFirstName() != null) {
            return false;
        }

        // Champ primitif
        if (this.isGiftWrapped() != that.isGiftWrapped()) {
            return false;
        }

        // Champs can be null
        if (this.getLastName() != null ? ! this.getLastName().equals(that.getLastName()) : that.getLastName() != null) {
            return false;
        }

        if (this.getEmail() != null ? ! this.getEmail().equals(that.getEmail()) : that.getEmail() != null) {
            return false;
        }

        if (this.getPhone() != null ? ! this.getPhone().equals(that.getPhone()) : that.getPhone() != null) {
            return false;
        }

        if (this.getPostcode() != null ? ! this.getPostcode().equals(that.getPostcode()) : that.getPostcode() != null) {
            return false;
        }

        if (this.getShippingMethod() != null ? ! this.getShippingMethod().equals(that.getShippingMethod()) : that.getShippingMethod() != null) {
            return false;
        }

        if (this.getStatus() != null ? ! this.getStatus().equals(that.getStatus()) : that.getStatus() != null) {
            return false;
        }

        if (this.getState() != null ? ! this.getState().equals(that.getState()) : that.getState() != null) {
            return false;
        }

        if (this.getStreet() != null ? ! this.getStreet().equals(that.getStreet()) : that.getStreet() != null) {
            return false;
        }

        if (this.getRegion() != null ? ! this.getRegion().equals(that.getRegion()) : that.getRegion() != null) {
            return false;
        }

        if (this.getCountryCode() != null ? ! this.getCountryCode().equals(that.getCountryCode()) : that.getCountryCode() != null) {
            return false;
        }

        // List equality depends on order, so [1, 2] and [2, 1] differ.
        if (this.getItemIds() != null ? ! this.getItemIds().equals(that.getItemIds()) : that.getItemIds() != null) {
            return false;
        }

        if (this.getAddressId() != null ? ! this.getAddressId().equals(that.getAddressId()) : that.getAddressId() != null) {
            return false;
        }

        // Map equality compares entries regardless of their order.
        if (this.getAttributes() != null ? ! this.getAttributes().equals(that.getAttributes()) : that.getAttributes() != null) {
            return false;
        }

        // Cocktail lists are compared element by element through each element's own equals.
        if (this.getItems() != null ? ! this.getItems().equals(that.getItems()) : that.getItems() != null) {
            return false;
        }

        return true;
    }

    @Override
    public String getEmail() {
        return description;
    }

    @Override
    public String getRegion() {
        return urlLabel;
    }

    /**
     * Combines the same sixteen values as equals, with null counting as 0 and active as 1 or 0.
     * With every field null and active false the result is 0; with only active true it is 1
     * multiplied by 31 fourteen more times, wrapping on int overflow.
     */
    @Override
    public int hashCode() {
        int result = this.getFirstName() != null ? this.getFirstName().hashCode() : 0;

        result = result * 31 + (this.isGiftWrapped() ? 1 : 0);

        result = result * 31 + (this.getLastName() != null ? this.getLastName().hashCode() : 0);

        result = result * 31 + (this.getEmail() != null ? this.getEmail().hashCode() : 0);

        result = result * 31 + (this.getPhone() != null ? this.getPhone().hashCode() : 0);

        result = result * 31 + (this.getPostcode() != null ? this.getPostcode().hashCode() : 0);

        result = result * 31 + (this.getShippingMethod() != null ? this.getShippingMethod().hashCode() : 0);

        result = result * 31 + (this.getStatus() != null ? this.getStatus().hashCode() : 0);

        result = result * 31 + (this.getState() != null ? this.getState().hashCode() : 0);

        result = result * 31 + (this.getStreet() != null ? this.getStreet().hashCode() : 0);

        result = result * 31 + (this.getRegion() != null ? this.getRegion().hashCode() : 0);

        result = result * 31 + (this.getCountryCode() != null ? this.getCountryCode().hashCode() : 0);

        result = result * 31 + (this.getItemIds() != null ? this.getItemIds().hashCode() : 0);

        result = result * 31 + (this.getAddressId() != null ? this.getAddressId().hashCode() : 0);

        result = result * 31 + (this.getAttributes() != null ? this.getAttributes().hashCode() : 0);

        result = result * 31 + (this.getItems() != null ? this.getItems().hashCode() : 0);

        return result;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setButtonLabel(String buttonLabel) {
        this.buttonLabel = buttonLabel;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFeaturedCocktails(List<FeaturedCocktailSectionSource> featuredCocktails) {
        this.featuredCocktails = featuredCocktails;
    }

    public void setParameterId(String parameterId) {
        this.parameterId = parameterId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMaxDisplayCount(Integer maxDisplayCount) {
        this.maxDisplayCount = maxDisplayCount;
    }

    public void setOptions(Map<String, String> options) {
        this.options = options;
    }

    @Override
    public Map<String, String> getAttributes() {
        return options;
    }

    /**
     * String.valueOf renders null collections as "null"; the labels text2, text3 and button stand
     * for secondaryText, tertiaryText and buttonLabel.
     */
    @Override
    public String toString() {
        final String products = String.valueOf(this.products);
        final String options = String.valueOf(this.options);
        final String featuredCocktails = String.valueOf(this.featuredCocktails);
        return "MobileConfigSystemParameter{" +
                "id=" + parameterId +
                ", active=" + active +
                ", title=" + title +
                ", description=" + description +
                ", text2=" + secondaryText +
                ", text3=" + tertiaryText +
                ", button=" + buttonLabel +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", url=" + url +
                ", urlLabel=" + urlLabel +
                ", imageUrl=" + imageUrl +
                ", products=" + products +
                ", maxDisplayCount=" + maxDisplayCount +
                ", options=" + options +
                ", featuredCocktails=" + featuredCocktails +
                '}';
    }

    public void setProducts(List<Integer> products) {
        this.products = products;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
    }

    @Override
    public boolean isGiftWrapped() {
        return active;
    }

    public void setTertiaryText(String tertiaryText) {
        this.tertiaryText = tertiaryText;
    }

    @Override
    public String getShippingMethod() {
        return buttonLabel;
    }

    @Override
    public String getStatus() {
        return startDate;
    }

    @Override
    public String getState() {
        return endDate;
    }

    /**
     * Leaves every field null and active false until they are set or copied.
     */
    public MobileConfigParameter() {
    }

    /**
     * Each builder wraps one parameter instance; every with call changes that instance and returns
     * the builder for chaining.
     */
    public static class MobileConfigParameterBuilder {

        // Mobile Config Parameter to create
        private final MobileConfigParameter parameter;

        /**
         * Copies every field from the source first, so later with calls override the copied
         * values.
         */
        public MobileConfigParameterBuilder(OrderDetails applicationContext) {
            this.parameter = new MobileConfigParameter(applicationContext);
        }

        public MobileConfigParameterBuilder() {
            this.parameter = new MobileConfigParameter();
        }

        public MobileConfigParameterBuilder withActive(boolean active) {
            parameter.setActive(active);
            return this;
        }

        /**
         * Returns the builder's own instance after fillDefaults, so a second build() returns the
         * same object and later with calls change it too. For example,
         * builder().withTitle("A").build() gives title A, filled options and cocktails, other
         * strings null and active false.
         */
        public MobileConfigParameter build() {
            return parameter.fillDefaults();
        }

        public MobileConfigParameterBuilder withButtonLabel(String buttonLabel) {
            parameter.setButtonLabel(buttonLabel);
            return this;
        }

        public MobileConfigParameterBuilder withDescription(String description) {
            parameter.setDescription(description);
            return this;
        }

        public MobileConfigParameterBuilder withEndDate(String endDate) {
            parameter.setEndDate(endDate);
            return this;
        }

        public MobileConfigParameterBuilder withFeaturedCocktails(List<FeaturedCocktailSectionSource> featuredCocktails) {
            parameter.setFeaturedCocktails(featuredCocktails);
            return this;
        }

        public MobileConfigParameterBuilder withParameterId(String id) {
            parameter.setParameterId(id);
            return this;
        }

        public MobileConfigParameterBuilder withImageUrl(String imageUrl) {
            parameter.setImageUrl(imageUrl);
            return this;
        }

        public MobileConfigParameterBuilder withMaxDisplayCount(Integer maxDisplayCount) {
            parameter.setMaxDisplayCount(maxDisplayCount);
            return this;
        }

        public MobileConfigParameterBuilder withOptions(Map<String, String> options) {
            parameter.setOptions(options);
            return this;
        }

        public MobileConfigParameterBuilder withProducts(List<Integer> products) {
            parameter.setProducts(products);
            return this;
        }

        public MobileConfigParameterBuilder withStartDate(String startDate) {
            parameter.setStartDate(startDate);
            return this;
        }

        public MobileConfigParameterBuilder withSecondaryText(String secondaryText) {
            parameter.setSecondaryText(secondaryText);
            return this;
        }

        public MobileConfigParameterBuilder withTertiaryText(String tertiaryText) {
            parameter.setTertiaryText(tertiaryText);
            return this;
        }

        public MobileConfigParameterBuilder withTitle(String title) {
            parameter.setTitle(title);
            return this;
        }

        public MobileConfigParameterBuilder withUrl(String url) {
            parameter.setUrl(url);
            return this;
        }

        public MobileConfigParameterBuilder withUrlLabel(String urlLabel) {
            parameter.setUrlLabel(urlLabel);
            return this;
        }
    }
}
