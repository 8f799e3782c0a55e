/*
 * Mutable holder for the six values of a featured cocktail section, readable through
 * FeaturedCocktailSectionSource. Values arrive through setters, copyFrom or the copy constructor,
 * or through the nested builder, which fills one instance in place and hands it out from build.
 * equals and hashCode cover all six fields, so two sections with the same values compare equal and
 * hash alike.
 */
package account;

/**
 * Featured Cocktail Section
 */
public class FeaturedCocktailSection implements FeaturedCocktailSectionSource {

    /**
     * Fields are package-private and set directly by the setters, with no validation or defaults
     * beyond Java's false and null.
     */
    boolean active;
    String startDate;
    String endDate;
    String title;
    String imageUrl;
    String deeplink;

    public static FeaturedCocktailSectionBuilder builder() {
        return new FeaturedCocktailSectionBuilder();
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public String getStartDate() {
        return startDate;
    }

    @Override
    public String getEndDate() {
        return endDate;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getDeeplink() {
        return deeplink;
    }

    /**
     * Copies the six values one by one; strings are shared references, and a null source throws
     * NullPointerException on the first getter call.
     */
    public void copyFrom(FeaturedCocktailSectionSource from) {
        this.active = from.isActive();
        this.startDate = from.getStartDate();
        this.endDate = from.getEndDate();
        this.title = from.getTitle();
        this.imageUrl = from.getImageUrl();
        this.deeplink = from.getDeeplink();
    }

    public FeaturedCocktailSection() {
    }

    /**
     * Returns this same object, not a copy, so later setter calls still change what build
     * returned.
     */
    public FeaturedCocktailSection build() {
        return this;
    }

    public FeaturedCocktailSection(FeaturedCocktailSectionSource copy) {
        this();
        copyFrom(copy);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    @SuppressWarnings("checkstyle:NeedBraces")
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Requires the exact same runtime class, so another FeaturedCocktailSectionSource
        // implementation holding the same values is never equal to this one.
        if (obj == null || getClass() != obj.getClass())
            return false;

        FeaturedCocktailSectionSource that = (FeaturedCocktailSectionSource) obj;

        if (isActive() != that.isActive())
            return false;
        // Each string field compares null-safely: two nulls match, while one null and one value do
        // not.
        if (getStartDate() != null ? !getStartDate().equals(that.getStartDate()) : that.getStartDate() != null)
            return false;
        if (getEndDate() != null ? !getEndDate().equals(that.getEndDate()) : that.getEndDate() != null)
            return false;
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null)
            return false;
        if (getImageUrl() != null ? !getImageUrl().equals(that.getImageUrl()) : that.getImageUrl() != null)
            return false;
        return getDeeplink() != null ? getDeeplink().equals(that.getDeeplink()) : that.getDeeplink() == null;
    }

    @Override
    public int hashCode() {
        // Combines fields with the usual 31 multiplier; for example, active true with all strings
        // null gives 1 times 31 to the fifth, 28629151.
        int result = (isActive() ? 1 : 0);
        result = 31 * result + (getStartDate() != null ? getStartDate().hashCode() : 0);
        result = 31 * result + (getEndDate() != null ? getEndDate().hashCode() : 0);
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
        result = 31 * result + (getDeeplink() != null ? getDeeplink().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MobileConfigFeaturedCocktailSection{" + "active=" + active + ", startDate=" + startDate + ", endDate=" +
                endDate + ", title=" + title + ", imageUrl=" + imageUrl + ", deeplink=" + deeplink + '}';
    }

    /**
     * Builder wrapping a single section: each with call sets a field on it and returns the builder
     * for chaining.
     */
    public static class FeaturedCocktailSectionBuilder {
        private final FeaturedCocktailSection section;

        public FeaturedCocktailSectionBuilder() {
            this.section = new FeaturedCocktailSection();
        }

        /**
         * Starts from a copy of the given source's values rather than from an empty section.
         */
        public FeaturedCocktailSectionBuilder(FeaturedCocktailSectionSource copy) {
            this.section = new FeaturedCocktailSection(copy);
        }

        public FeaturedCocktailSectionBuilder withActive(boolean active) {
            section.setActive(active);
            return this;
        }

        public FeaturedCocktailSectionBuilder withStartDate(String start) {
            section.setStartDate(start);
            return this;
        }

        public FeaturedCocktailSectionBuilder withEndDate(String end) {
            section.setEndDate(end);
            return this;
        }

        public FeaturedCocktailSectionBuilder withTitle(String title) {
            section.setTitle(title);
            return this;
        }

        public FeaturedCocktailSectionBuilder withImageUrl(String imageUrl) {
            section.setImageUrl(imageUrl);
            return this;
        }

        public FeaturedCocktailSectionBuilder withDeeplink(String deeplink) {
            section.setDeeplink(deeplink);
            return this;
        }

        /**
         * Every call returns the same section, so a builder reused after build keeps changing the
         * object already handed out.
         */
        public FeaturedCocktailSection build() {
            return section.build();
        }
    }

}
