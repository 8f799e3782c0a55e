/*
 * Immutable data for one review header: rating, review count and language, plus an optional
 * product name and brand. Which of these are set is fixed by the constructor used. Only the
 * name-and-brand constructor sets both strings and marks hasNames true; the other two leave them
 * null, so getName and getBrand return null whenever hasNames() is false. ReviewsPresenter builds
 * a new one on every header refresh and binds it to a ReviewHeaderViewModel.
 */
package app.review3;

import androidx.annotation.NonNull;

public class ReviewHeaderData {
    @SuppressWarnings("NullableProblems") @NonNull private final String brand;
    @SuppressWarnings("NullableProblems") @NonNull private final String name;
    @NonNull private final String language;
    private final double rating;
    /**
     * True only when the name-and-brand constructor was used; check it before reading getName or
     * getBrand.
     */
    private final boolean hasNames;
    /**
     * Only the four-argument constructor can set this; the other two fix it to false.
     */
    private final boolean inOtherLanguage;
    private final int reviewCount;

    public ReviewHeaderData(@NonNull String name, @NonNull String brand, double rating, int reviewCount, @NonNull String language) {
        this.name = name;
        this.brand = brand;
        this.rating = rating;
        this.reviewCount = reviewCount;
        this.language = language;
        this.inOtherLanguage = false;
        this.hasNames = true;
    }

    public ReviewHeaderData(double rating, int reviewCount, boolean inOtherLanguage, @NonNull String language) {
        this.name = null;
        this.brand = null;
        this.rating = rating;
        this.reviewCount = reviewCount;
        this.inOtherLanguage = inOtherLanguage;
        this.language = language;
        this.hasNames = false;
    }

    public ReviewHeaderData(double rating, int reviewCount, @NonNull String language) {
        this.name = null;
        this.brand = null;
        this.rating = rating;
        this.reviewCount = reviewCount;
        this.language = language;
        this.inOtherLanguage = false;
        this.hasNames = false;
    }

    public boolean isInOtherLanguage() {
        return inOtherLanguage;
    }

    @NonNull public String getLanguage() {
        return language;
    }

    public int getReviewCount() {
        return reviewCount;
    }

    @NonNull public String getName() {
        return name;
    }

    @NonNull public String getBrand() {
        return brand;
    }

    public double getRating() {
        return rating;
    }

    public boolean hasNames() {
        return hasNames;
    }
}
