package account;

/**
 * Featured cocktail section of the mobile config.
 */
public interface FeaturedCocktailSectionSource {

    /**
     * Dates and links are returned as plain strings and are not parsed.
     */
    boolean isActive();

    String getStartDate();

    String getEndDate();

    String getTitle();

    String getImageUrl();

    String getDeeplink();

}
