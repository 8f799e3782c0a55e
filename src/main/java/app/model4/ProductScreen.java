/*
 * Enumerates app screens. Each constant carries an analytics screen name, an English and a French
 * site path, and a PageType that supplies the page_type label and the content groups. The getters
 * read straight from these constants. getLabel derives a readable form from the screen name, and
 * the content-group getters delegate to the PageType. Some paths end in a slash and others do not,
 * so code that joins paths must handle both forms.
 */
package app.model4;

/**
 * The screens that analytics reports (screen views, cart changes, store picks). ViewDataMapper
 * maps app.store2.Screen onto it one to one; the other constants are reported by their own
 * activities. Paths are relative to the site root, in English and in French.
 */
public enum ProductScreen {
    /**
     * Screen names are unique but paths are not: PURCHASE_PROFILE and PURCHASE_PROFILE_VISIBLE
     * share both paths, so a path cannot be mapped back to a single constant.
     */
    ADDRESS_BOOK("address_book", "account/addresses", "compte/adresses", PageType.ACCOUNT),
    ADDRESS_FORM("address_form", "account/address", "compte/adresse", PageType.ACCOUNT),
    ADDRESS_FORM_NEW("address_form_new", "account/address/new", "compte/adresse/nouvelle", PageType.ACCOUNT),
    CHECKOUT_CART("checkout_cart", "checkout/cart", "commande/panier", PageType.CHECKOUT),
    CHECKOUT_DELIVERY_OPTIONS("checkout_delivery_options", "checkout/delivery", "commande/livraison", PageType.CHECKOUT),
    CHECKOUT_PAYMENT("checkout_payment", "checkout/payment", "commande/paiement", PageType.CHECKOUT),
    CHECKOUT_PAYMENT_CONFIRMATION("checkout_payment_confirmation", "checkout/confirmation", "commande/confirmation", PageType.CHECKOUT),
    CREATE_ACCOUNT("create_account", "account/create", "compte/creer", PageType.ACCOUNT),
    DELIVERY("delivery", "checkout/delivery-mode", "commande/mode-livraison", PageType.CHECKOUT),
    EDIT_PROFILE("edit_profile", "account/profile/edit", "compte/profil/modifier", PageType.ACCOUNT),
    FAVORITES_LIST("favorites_list", "account/favorites", "compte/favoris", PageType.ACCOUNT),
    FAVORITES_LIST_DETAILS("favorites_list_details", "account/favorites/list", "compte/favoris/liste", PageType.ACCOUNT),
    FORGOT_PASSWORD("forgot_password", "account/forgot-password", "compte/mot-de-passe-oublie", PageType.ACCOUNT),
    /**
     * Empty paths in both languages stand for the site root.
     */
    HOME("home", "", "", PageType.HOME),
    INSPIRE_TRANSACTIONS("inspire_transactions", "account/inspire/transactions", "compte/inspire/transactions", PageType.ACCOUNT),
    LOGIN("login", "account/login", "compte/connexion", PageType.ACCOUNT),
    MANAGE_INSPIRE_CARD("manage_inspire_card", "account/inspire", "compte/inspire", PageType.ACCOUNT),
    MANAGE_MY_CARD("manage_my_card", "account/card", "compte/carte", PageType.ACCOUNT),
    MY_OFFERS("my_offers", "offers", "offres", PageType.OFFERS),
    /**
     * Ends in a slash, as do RECIPE_DETAIL, STORE_DETAIL and STORE_LOCATOR_STORE_DETAIL.
     */
    PRODUCT_DETAILS("product_details", "product/", "produit/", PageType.PRODUCT),
    PROFILE("profile", "account/profile", "compte/profil", PageType.ACCOUNT),
    PURCHASE_HISTORY("purchase_history", "account/purchases", "compte/achats", PageType.ACCOUNT),
    PURCHASE_HISTORY_SUB_CATEGORY("purchase_history_sub_category", "account/purchases/category", "compte/achats/categorie", PageType.ACCOUNT),
    PURCHASE_PROFILE("purchase_profile", "account/purchase-profile", "compte/profil-achat", PageType.ACCOUNT),
    PURCHASE_PROFILE_VISIBLE("purchase_profile_visible", "account/purchase-profile", "compte/profil-achat", PageType.ACCOUNT),
    RECIPE_DETAIL("recipe_detail", "recipe/", "recette/", PageType.CONTENT),
    SEARCH_RESULTS("search_results", "search", "recherche", PageType.SEARCH),
    SEARCH_RESULTS_NAP("search_results_nap", "search/offers", "recherche/offres", PageType.SEARCH),
    SHIPPING_ADDRESSES("shipping_addresses", "checkout/addresses", "commande/adresses", PageType.CHECKOUT),
    STORE_DETAIL("store_detail", "stores/", "succursales/", PageType.STORE),
    STORE_LOCATOR("store_locator", "stores", "succursales", PageType.STORE),
    STORE_LOCATOR_STORE_DETAIL("store_locator_store_detail", "stores/detail/", "succursales/detail/", PageType.STORE),
    STORE_TOP_PICKS("store_top_picks", "stores/top-picks", "succursales/coups-de-coeur", PageType.STORE);

    /** The page_type that a screen view reports, with the content group in each language. */
    public enum PageType {
        ACCOUNT("account", "Account", "Compte"),
        CHECKOUT("checkout", "Checkout", "Commande"),
        CONTENT("content", "Content", "Contenu"),
        HOME("home", "Home", "Accueil"),
        OFFERS("offers", "Offers", "Offres"),
        PRODUCT("product", "Product", "Produit"),
        SEARCH("search", "Search", "Recherche"),
        /**
         * The only type whose content group is more than its capitalised label: "Stores" against
         * "store".
         */
        STORE("store", "Stores", "Succursales");

        /**
         * label is the lower-case page_type value. Only label has a getter; ProductScreen reads
         * the two content-group fields directly, which Java allows because the nested enum's
         * private members are visible to the enclosing type.
         */
        private final String label;
        private final String contentGroup;
        private final String contentGroupFr;

        PageType(String label, String contentGroup, String contentGroupFr) {
            this.label = label;
            this.contentGroup = contentGroup;
            this.contentGroupFr = contentGroupFr;
        }

        public String getLabel() {
            return label;
        }
    }

    private final String screenName;
    private final String path;
    private final String pathFr;
    private final PageType pageType;

    ProductScreen(String screenName, String path, String pathFr, PageType pageType) {
        this.screenName = screenName;
        this.path = path;
        this.pathFr = pathFr;
        this.pageType = pageType;
    }

    public String getScreenName() {
        return screenName;
    }

    /** The screen name in words, as event labels carry it. */
    public String getLabel() {
        // Replaces each underscore with a space and keeps the case; for example,
        // store_locator_store_detail gives "store locator store detail".
        return screenName.replace('_', ' ');
    }

    public String getPath() {
        return path;
    }

    public String getPathFr() {
        return pathFr;
    }

    public String getContentGroup() {
        // Reads PageType's private field directly because PageType has no getter for it.
        return pageType.contentGroup;
    }

    public String getContentGroupFr() {
        return pageType.contentGroupFr;
    }

    public PageType getPageType() {
        return pageType;
    }
}
