/*
 * Defines the three property keys of the lottery notice and hands them, with the caller's two
 * flags, to BaseItem.
 */
package app.cart.ui;

import app.binding.BaseItem;
import app.scope.ParameterizedKey;
import textview.TextModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LotteryInfoProperties extends BaseItem<LotteryInfoViewModel> {
    public static final ParameterizedKey<TextModel> titleLabelProperty = new ParameterizedKey<>("titleLabel", "getTitleLabel", "setTitleLabel", TextModel.class);
    public static final ParameterizedKey<TextModel> subtitleLabelProperty = new ParameterizedKey<>("subtitleLabel", "getSubtitleLabel", "setSubtitleLabel", TextModel.class);
    /**
     * Shares the name isHidden and the isHidden/setIsHidden accessor names with the cart item's
     * hidden key, but is a distinct key object.
     */
    public static final ParameterizedKey<Boolean> hiddenProperty = new ParameterizedKey<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
    /**
     * Lists all three keys; any new key must be added here too.
     */
    public static final List<? extends ParameterizedKey> allProperties = Collections.unmodifiableList(Arrays.asList(titleLabelProperty, subtitleLabelProperty, hiddenProperty));

    public LotteryInfoProperties(LotteryInfoViewModel item, boolean bindingProperties, boolean valueProperties) {
        super(item, bindingProperties, valueProperties, allProperties);
    }
}
