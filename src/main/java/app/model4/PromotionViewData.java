package app.model4;

import app.model.ProductPrice;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A promotion banner of the home screen: its texts, what a tap on it does and what is tracked.
 * Subclasses give the texts; the tap target and tracking data are set by whoever builds one.
 */
public abstract class PromotionViewData implements ThemeColorsProvider, Serializable {
    protected NavigationAction navigationAction = NavigationAction.NONE;
    protected String deepLink;
    protected String externalUrl;
    protected String popupMessage;
    protected List<String> productIds = new ArrayList<>();
    protected ProductPrice analyticsData;
    protected ThemeColors themeColors;
    protected String imageUrl;

    public abstract String getTitle();

    public abstract String getSubtitle();

    public abstract String getLabel();

    public abstract String getDescription();

    public abstract String getFooter();

    public abstract String getHint();

    public String getImageUrl() {
        return imageUrl;
    }

    public NavigationAction navigationAction() {
        return navigationAction;
    }

    public String deepLink() {
        return deepLink;
    }

    public String externalUrl() {
        return externalUrl;
    }

    public String popupMessage() {
        return popupMessage;
    }

    public List<String> productIds() {
        return productIds;
    }

    public ProductPrice analyticsData() {
        return analyticsData;
    }

    @Override
    public ThemeColors getThemeColors() {
        return themeColors;
    }
}
