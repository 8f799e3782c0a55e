/*
 * Declares one ParameterizedKey per view-model property, each naming the property, its getter, its
 * setter and its value type, and hands the full list to BaseItem for a
 * ShippingMethodViewModelImpl. The same key objects are the store keys in
 * ShippingMethodViewModelImpl, so the binding and the view model share one set of keys.
 */
package checkout.shipping2;

import app.binding.BaseItem;
import item.ItemModel;
import app.scope.ParameterizedKey;
import app.toggle.ToggleState;
import app.ui.properties.BindableComponent;
import textview.TextModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ShippingMethodBindings extends BaseItem<ShippingMethodViewModelImpl> {
    /**
     * Arguments are, in order, the property name, the getter name, the setter name and the value
     * class.
     */
    public static final ParameterizedKey<TextModel> shippingMethodLabel = new ParameterizedKey<>("shippingMethodLabel", "getShippingMethodLabel", "setShippingMethodLabel", TextModel.class);

    public static final ParameterizedKey<TextModel> subtextLabel = new ParameterizedKey<>("subtextLabel", "getSubtextLabel", "setSubtextLabel", TextModel.class);

    public static final ParameterizedKey<TextModel> shippingNextStepLabel = new ParameterizedKey<>("shippingNextStepLabel", "getShippingNextStepLabel", "setShippingNextStepLabel", TextModel.class);

    public static final ParameterizedKey<TextModel> priceLabel = new ParameterizedKey<>("priceLabel", "getPriceLabel", "setPriceLabel", TextModel.class);

    public static final ParameterizedKey<TextModel> strikethroughPriceLabel = new ParameterizedKey<>("strikethroughPriceLabel", "getStrikethroughPriceLabel", "setStrikethroughPriceLabel", TextModel.class);

    public static final ParameterizedKey<TextModel> reducedLabel = new ParameterizedKey<>("reducedLabel", "getReducedLabel", "setReducedLabel", TextModel.class);

    /**
     * The ToggleState, ItemModel and BindableComponent keys hold component models rather than
     * text.
     */
    public static final ParameterizedKey<ToggleState> selectedMethodSwitch = new ParameterizedKey<>("selectedMethodSwitch", "getSelectedMethodSwitch", "setSelectedMethodSwitch", ToggleState.class);

    public static final ParameterizedKey<String> accessibilityDescription = new ParameterizedKey<>("accessibilityDescription", "getAccessibilityDescription", "setAccessibilityDescription", String.class);

    public static final ParameterizedKey<ItemModel> loadingIndicator = new ParameterizedKey<>("loadingIndicator", "getLoadingIndicator", "setLoadingIndicator", ItemModel.class);

    /**
     * Boolean keys use is-prefixed getter names, matching isHiddenByConfig() and isHidden() on the
     * view model.
     */
    public static final ParameterizedKey<Boolean> isHiddenByConfig = new ParameterizedKey<>("isHiddenByConfig", "isHiddenByConfig", "setIsHiddenByConfig", Boolean.class);

    public static final ParameterizedKey<BindableComponent> shippingMethodImage = new ParameterizedKey<>("shippingMethodImage", "getShippingMethodImage", "setShippingMethodImage", BindableComponent.class);

    public static final ParameterizedKey<Boolean> isHidden = new ParameterizedKey<>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    /**
     * Unmodifiable and in declaration order; it lists all twelve keys above, and a new key must be
     * added here too to reach BaseItem.
     */
    public static final List<? extends ParameterizedKey> allProperties = Collections.unmodifiableList(Arrays.asList(
            shippingMethodLabel,
            subtextLabel,
            shippingNextStepLabel,
            priceLabel,
            strikethroughPriceLabel,
            reducedLabel,
            selectedMethodSwitch,
            accessibilityDescription,
            loadingIndicator,
            isHiddenByConfig,
            shippingMethodImage,
            isHidden
    ));

    /**
     * autoBind and isDesignMode are passed to BaseItem unchanged, together with allProperties.
     */
    public ShippingMethodBindings(ShippingMethodViewModelImpl viewModel, boolean autoBind, boolean isDesignMode) {
        super(viewModel, autoBind, isDesignMode, allProperties);
    }
}
