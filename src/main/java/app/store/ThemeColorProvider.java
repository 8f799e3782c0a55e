/*
 * Supplies a banner title, subtitle and colors from saleable statuses, choosing by locale. English
 * reads the online and delivery statuses; any other locale reads the in-store and
 * click-and-collect statuses. Colors pass through colorOrDefault, with white as the default for
 * text and black for backgrounds, and labels are upper-cased.
 */
package app.store;

import app.dialog.ComponentFactory;
import i18n.Translator;
import app.model.SaleableStatuses;
import app.model4.ThemeColors;
import app.util2.StringUtils;

public class ThemeColorProvider extends RegisteredSerializable implements ThemeColors {

    private final SaleableStatuses theme;

    transient Translator resources;

    public ThemeColorProvider(SaleableStatuses theme) {
        this.theme = theme;
    }

    /**
     * The locale must equal "en" exactly, so a locale such as "en_CA" or a null one counts as
     * non-English.
     */
    private boolean isEnglish() {
        return ("en").equals(resources.getLocale());
    }
    @Override
    public String title() {
        String label = isEnglish() ? theme.getOnlineStatus().getDescription() : theme.getInStoreStatus().getDescription();
        // A label for which isEmpty2 holds is returned unchanged; any other label is upper-cased,
        // so "New" gives "NEW".
        return StringUtils.isEmpty2(label) ? label : label.toUpperCase();
    }

    @Override
    public String textColor() {
        return ComponentFactory.colorOrDefault(isEnglish() ? theme.getOnlineStatus().getStatusLabel() : theme.getInStoreStatus().getStatusLabel(), "#FFFFFF");
    }

    @Override
    public String subtitleTextColor() {
        return ComponentFactory.colorOrDefault(isEnglish() ? theme.getDeliveryStatus().getStatusCode() : theme.getClickAndCollectStatus().getStatusCode(), "#FFFFFF");
    }

    @Override
    public String subtitleBackground() {
        return ComponentFactory.colorOrDefault(isEnglish() ? theme.getDeliveryStatus().getStatusLabel() : theme.getClickAndCollectStatus().getStatusLabel(), "#000000");
    }

    @Override
    public String subtitle() {
        String label = isEnglish() ? theme.getDeliveryStatus().getDescription() : theme.getClickAndCollectStatus().getDescription();
        return StringUtils.isEmpty2(label) ? label : label.toUpperCase();
    }

    @Override
    public String background() {
        return ComponentFactory.colorOrDefault(isEnglish() ? theme.getOnlineStatus().getStatusCode() : theme.getInStoreStatus().getStatusCode(), "#000000");
    }
}
