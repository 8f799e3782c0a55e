/*
 * Mutable value object for a featured cocktail section, with bilingual titles, image URLs and deep
 * links, an active flag, and start and end dates kept as plain strings. Instances are filled by
 * setters or copied field by field from any FeaturedCocktailSection. applyDefaults then fills only
 * the two image URLs, and only when they are null, from an EmptyStringAdapter read. Equality,
 * hashing and toString cover all nine fields, so calling any setter after an instance is placed in
 * a hashed collection changes its hash.
 */
package app.model;

import app.data.adapters.EmptyStringAdapter;
import app.util2.MapBuilder;
import java.util.Map;

public class FeaturedCocktailSectionImpl implements FeaturedCocktailSection {
    boolean active;
    String startDate;
    String endDate;
    String titleFr;
    String titleEn;
    String imageUrlFr;
    String imageUrlEn;
    String deeplinkEn;
    String deeplinkFr;

    /**
     * Copy constructor; a null source fails in copyFrom as soon as its first getter is called.
     */
    public FeaturedCocktailSectionImpl(FeaturedCocktailSection source) {
        this();
        copyFrom(source);
    }

    @Override
    public String getImageUrlFr() {
        return imageUrlFr;
    }

    @Override
    public String getDeeplinkFr() {
        return deeplinkFr;
    }

    public void setTitleEn(String value) {
        this.titleEn = value;
    }

    public void setDeeplinkFr(String value) {
        this.deeplinkFr = value;
    }

    public void setEndDate(String value) {
        this.endDate = value;
    }

    public void setTitleFr(String value) {
        this.titleFr = value;
    }

    /**
     * A value is set only when the field is null, so a URL set earlier or copied in is never
     * replaced; titles, deep links and dates get no default. Returns this so the call can be
     * chained after construction.
     */
    public FeaturedCocktailSectionImpl applyDefaults() {
        if (getImageUrlFr() == null) {
            // The adapter reads from a map with no entries, so the value stored is whatever
            // EmptyStringAdapter yields when given no input.
            Map<String, Object> map = MapBuilder.<String, Object>builder()
                                                .build();
            setImageUrlFr(new EmptyStringAdapter().read(String.class, map));
        }
        if (getImageUrlEn() == null) {
            Map<String, Object> map = MapBuilder.<String, Object>builder()
                                                .build();
            setImageUrlEn(new EmptyStringAdapter().read(String.class, map));
        }
        return this;
    }

    /**
     * Copying references is enough here because every field is a String or a boolean, so the copy
     * shares no mutable state with the source.
     */
    public void copyFrom(FeaturedCocktailSection source) {
        this.active = source.isActive();
        this.startDate = source.getStartDate();
        this.endDate = source.getEndDate();
        this.titleFr = source.getTitleFr();
        this.titleEn = source.getTitleEn();
        this.imageUrlFr = source.getImageUrlFr();
        this.imageUrlEn = source.getImageUrlEn();
        this.deeplinkEn = source.getDeeplinkEn();
        this.deeplinkFr = source.getDeeplinkFr();
    }

    public void setActive(boolean value) {
        this.active = value;
    }

    public void setImageUrlEn(String value) {
        this.imageUrlEn = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same runtime class, so another FeaturedCocktailSection implementation
        // holding identical values is never equal to this one; this keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        FeaturedCocktailSection that = (FeaturedCocktailSection) o;

        if (isActive() != that.isActive()) return false;
        // Each string comparison treats two nulls as equal and null against non-null as unequal.
        if (getStartDate() != null ? !getStartDate().equals(that.getStartDate()) : that.getStartDate() != null) return false;
        if (getEndDate() != null ? !getEndDate().equals(that.getEndDate()) : that.getEndDate() != null) return false;
        if (getTitleFr() != null ? !getTitleFr().equals(that.getTitleFr()) : that.getTitleFr() != null) return false;
        if (getTitleEn() != null ? !getTitleEn().equals(that.getTitleEn()) : that.getTitleEn() != null) return false;
        if (getImageUrlFr() != null ? !getImageUrlFr().equals(that.getImageUrlFr()) : that.getImageUrlFr() != null) return false;
        if (getImageUrlEn() != null ? !getImageUrlEn().equals(that.getImageUrlEn()) : that.getImageUrlEn() != null) return false;
        if (getDeeplinkEn() != null ? !getDeeplinkEn().equals(that.getDeeplinkEn()) : that.getDeeplinkEn() != null) return false;
        if (getDeeplinkFr() != null ? !getDeeplinkFr().equals(that.getDeeplinkFr()) : that.getDeeplinkFr() != null) return false;

        return true;
    }

    public void setImageUrlFr(String value) {
        this.imageUrlFr = value;
    }

    public void setDeeplinkEn(String value) {
        this.deeplinkEn = value;
    }

    @Override
    public int hashCode() {
        // Starts from 1 or 0 for the active flag, then folds in each string field with multiplier
        // 31, and int overflow wraps. For example, active true with every string null gives 31 to
        // the eighth power, which wraps to -1807454463.
        int result =  (isActive() ? 1 : 0);
        result = 31 * result + (getStartDate() != null ? getStartDate().hashCode() : 0);
        result = 31 * result + (getEndDate() != null ? getEndDate().hashCode() : 0);
        result = 31 * result + (getTitleFr() != null ? getTitleFr().hashCode() : 0);
        result = 31 * result + (getTitleEn() != null ? getTitleEn().hashCode() : 0);
        result = 31 * result + (getImageUrlFr() != null ? getImageUrlFr().hashCode() : 0);
        result = 31 * result + (getImageUrlEn() != null ? getImageUrlEn().hashCode() : 0);
        result = 31 * result + (getDeeplinkEn() != null ? getDeeplinkEn().hashCode() : 0);
        result = 31 * result + (getDeeplinkFr() != null ? getDeeplinkFr().hashCode() : 0);
        return result;
    }

    @Override
    public String getDeeplinkEn() {
        return deeplinkEn;
    }

    @Override
    public String getEndDate() {
        return endDate;
    }

    @Override
    public String getStartDate() {
        return startDate;
    }

    @Override
    public String getTitleEn() {
        return titleEn;
    }

    @Override
    public String getImageUrlEn() {
        return imageUrlEn;
    }

    @Override
    public String getTitleFr() {
        return titleFr;
    }

    @Override
    public String toString() {
        return "FeaturedCocktailSection{" +
                "active=" + active +
                ", startDate=" + startDate +
                ", endDate=" + endDate +
                ", titleFr=" + titleFr +
                ", titleEn=" + titleEn +
                ", imageUrlFr=" + imageUrlFr +
                ", imageUrlEn=" + imageUrlEn +
                ", deeplinkEn=" + deeplinkEn +
                ", deeplinkFr=" + deeplinkFr +
                "}";
    }

    public void setStartDate(String value) {
        this.startDate = value;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    public FeaturedCocktailSectionImpl() {
    }
}
