package app.model;

import java.io.Serializable;

/**
 * Bilingual featured cocktail section. isActive returns a primitive, so it can never be null,
 * unlike the string getters. The dates are plain strings, and no format is enforced at this level.
 */
public interface FeaturedCocktailSection extends Serializable {
    /**
     * Whether the featured cocktail section is active
     * @return whether the featured cocktail section is active
     */
    boolean isActive();

    /**
     * Get the start date
     * @return the start date
     */
    String getStartDate();

    /**
     * Get the end date
     * @return the end date
     */
    String getEndDate();

    /**
     * Get the featured cocktails image url (French)
     * @return the featured cocktails image url (French)
     */
    String getImageUrlFr();

    /**
     * Get the deep link of the featured cocktails (French)
     * @return the deep link of the featured cocktails (French)
     */
    String getDeeplinkFr();

    /**
     * Get the deep link of the featured cocktails (English)
     * @return the deep link of the featured cocktails (English)
     */
    String getDeeplinkEn();

    /**
     * Get the featured cocktail section title (English)
     * @return the featured cocktail section title (English)
     */
    String getTitleEn();

    /**
     * Get the featured cocktails image url (English)
     * @return the featured cocktails image url (English)
     */
    String getImageUrlEn();

    /**
     * Get the featured cocktail section title (French)
     * @return the featured cocktail section title (French)
     */
    String getTitleFr();
}
