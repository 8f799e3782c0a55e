/*
 * Wraps a product summary as a promotion banner view, choosing French or English product fields by
 * whether the injected translator is English. The translator is filled by the app scope's members
 * injection both in the constructor and after deserialization. Every method that reaches isFrench
 * or getWarning therefore needs that injection to have run first. getActionType picks a navigation
 * from the deep link, the product tags, the subtitle and the sold-out condition. The short
 * overrides at the end forward to those methods.
 */
package app.store;

import app.di4.AppScope;
import app.di4.ResourceKey;
import app.model.ProductPrice;
import app.model.ProductSummary;
import app.model4.ProductPriceView;
import app.model4.PromotionViewData;
import app.model4.NavigationAction;
import app.model4.ThemeColors;
import app.util.LanguageIcons;
import app.util2.CollectionUtils;
import app.util2.StringUtils;
import i18n.Translator;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Equality and hash use product only, so themeColors and translator never affect them.
 */
// The home kiosk's promotion banner: PromotionViewData's members read this item's ProductPriceView ones.
public class ActionItem extends PromotionViewData implements ProductPriceView {
    private final ProductSummary product;

    private ThemeColors themeColors;
    transient Translator translator;

    public ActionItem(final ProductSummary product) {
        this.product = product;
        // As RegisteredSerializable did: the translator is injected at construction.
        AppScope.get2().injectMembers(this);

        // Without product details themeColors stays null, so getLink and getThemeColors return
        // null for such a product.
        if (product.getDetails() != null) {
            themeColors = new ThemeColorProvider(product.getDetails());
        }
    }

    // As RegisteredSerializable did: the transient translator comes back unset, so inject again.
    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        in.defaultReadObject();
        AppScope.get2().injectMembers(this);
    }

    /**
     * True when the product has a non-empty tag list. This check both selects SHOW_PRODUCT_LIST
     * and suppresses the sold-out warning.
     */
    private boolean isStoreOpenToday() {
        return CollectionUtils.isNotEmptyList(product.getTags());
    }

    private boolean isFrench() {
        return !LanguageIcons.isEnglish(translator);
    }

    /**
     * The warning case is an empty tag list together with getInStock being true.
     */
    private boolean shouldShowError() {
        return !isStoreOpenToday() && product.getInStock();
    }

    @Override
    public ThemeColors getLink() {
        return themeColors;
    }

    @Override
    public String getActionTitle() {
        if (isFrench()) {
            return product.getNameFr();
        } else {
            return product.getDescriptionEn();
        }
    }

    @Override
    public String getActionSubtitle() {
        if (isFrench()) {
            return product.getSkuCode();
        } else {
            return product.getSlug();
        }
    }

    @Override
    public NavigationAction getActionType() {
        // The checks run in this order and the first match wins. Example: an empty deep link with
        // non-empty tags gives SHOW_PRODUCT_LIST even when a subtitle is set. No tags and a set
        // subtitle gives OPEN_EXTERNAL_URL. So SHOW_ERROR_POPUP is reachable only when the deep
        // link and the subtitle are both empty.
        if (StringUtils.isNotEmpty(getDeepLink())) {
            return NavigationAction.HANDLE_DEEP_LINK;
        } else if (isStoreOpenToday()) {
            return NavigationAction.SHOW_PRODUCT_LIST;
        } else if (StringUtils.isNotEmpty(getActionSubtitle())) {
            return NavigationAction.OPEN_EXTERNAL_URL;
        } else if (shouldShowError()) {
            return NavigationAction.SHOW_ERROR_POPUP;
        } else {
            return NavigationAction.NONE;
        }
    }

    @Override
    public ProductPrice getStoreInfo() {
        return product.getPrice();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final ActionItem that = (ActionItem) o;
        return Objects.equals(product, that.product);
    }

    @Override
    public int hashCode() {
        return Objects.hash(product);
    }

    @Override
    public List<String> getProducts() {
        // Returns the product's own tag list when it is non-null, otherwise a new empty ArrayList.
        // The cast is needed because getOrSupply returns Object.
        return (List<String>) ObjectDefaults.getOrSupply(product.getTags(), ArrayList::new);
    }

    @Override
    public String getWarning() {
        if (shouldShowError()) {
            // Non-null only in the sold-out case, where it is the translated sold-out text for the
            // banner.
            return translator.translate(ResourceKey.HOME_PROMOTION_BANNER_PRODUCTS_SOLD_OUT);
        }

        return null;
    }

    @Override
    public String getDeepLink() {
        // French reads getProductId and English reads getBrand. Whichever string comes back
        // decides whether getActionType returns HANDLE_DEEP_LINK.
        if (isFrench()) {
            return product.getProductId();
        } else {
            return product.getBrand();
        }
    }

    /**
     * getTitle and getLabel both give the action title. getHint gives the sku code, which is also
     * the French subtitle.
     */
    @Override public String getTitle() { return getActionTitle(); }
    @Override public String getSubtitle() { return getActionSubtitle(); }
    @Override public String getLabel() { return getActionTitle(); }
    @Override public String getDescription() { return product.getCategoryName(); }
    @Override public String getFooter() { return product.getUrlKey(); }
    @Override public String getHint() { return product.getSkuCode(); }
    @Override public String getImageUrl() { return product.getImageUrl(); }
    @Override public NavigationAction navigationAction() { return getActionType(); }
    @Override public String deepLink() { return getDeepLink(); }
    // OPEN_EXTERNAL_URL is chosen when the subtitle is set, so the subtitle is the URL.
    @Override public String externalUrl() { return getActionSubtitle(); }
    @Override public String popupMessage() { return getWarning(); }
    @Override public List<String> productIds() { return getProducts(); }
    @Override public ProductPrice analyticsData() { return getStoreInfo(); }
    @Override public ThemeColors getThemeColors() { return getLink(); }
}
