/*
 * Defines the four keys that PromoBase reads and PromoEditor writes: a logo component, a title, a
 * points text and the hidden flag, each with its property name, getter and setter names, and value
 * type.
 */
package closeaccount;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.binding.BaseItem;
import app.scope.ParameterizedKey;
import app.ui.properties.BindableComponent;
import textview.TextModel;

public class InspirePromoProperties extends BaseItem<PromoBase> {
    public static final ParameterizedKey<BindableComponent> INSPIRE_LOGO = new ParameterizedKey<BindableComponent>("inspireLogo", "getInspireLogo", "setInspireLogo", BindableComponent.class);
    public static final ParameterizedKey<TextModel> INSPIRE_POINTS = new ParameterizedKey<TextModel>("inspirePoints", "getInspirePoints", "setInspirePoints", TextModel.class);
    /**
     * PromoBase.setHidden writes this key straight into the store, while PromoEditor.setHidden
     * writes it into a child scope.
     */
    public static final ParameterizedKey<Boolean> HIDDEN = new ParameterizedKey<Boolean>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    public static final ParameterizedKey<TextModel> TITLE = new ParameterizedKey<TextModel>("title", "getTitle", "setTitle", TextModel.class);
    public static final List<? extends ParameterizedKey> ALL = Collections.unmodifiableList(Arrays.asList(new ParameterizedKey[]{INSPIRE_LOGO, TITLE, INSPIRE_POINTS, HIDDEN}));

    public InspirePromoProperties(PromoBase promoBase, boolean enabled, boolean visible) {
        super(promoBase, enabled, visible, ALL);
    }
}
