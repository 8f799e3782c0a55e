/*
 * The places a product can be opened from, each carrying a fixed string label that its constructor
 * stores.
 */
package app.model4;

public enum ProductSource {
    SEARCH_RESULTS("resultatsDeRecherche"),
    FROM_HOME("produictAccueil"),
    FROM_BANNER("banniereAccueil"),
    FAVORITES("favoris"),
    CART("panier"),
    PRODUCT_DETAIL("ficheProduit"),
    OFFERS("offres");


    private final String label;

    ProductSource(String label) {
        this.label = label;
    }
}
