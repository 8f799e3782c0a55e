/*
 * Declares the typed keys for an inspire-points card's view state and hands the full key list to
 * BaseItem with an InspirePointsCardBase owner. The keys cover loading visibility, text labels,
 * two row buttons, the checkout points value, the accessibility text, the title, message data and
 * a hidden flag. Each key couples a generic value type with a Class token and three name strings,
 * so a value stored under a key must match its type.
 */
package app.incentive;

import app.binding.BaseItem;
import app.cart.model.InspirePointsCheckoutBase;
import app.model4.ErrorType;
import app.row.RowModel;
import app.scope.ParameterizedKey;
import textview.TextModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class IncentiveViewProperties extends BaseItem<InspirePointsCardBase> {
    /**
     * The third string of every key here is the set-prefixed name. The second is either the bare
     * name or an is/get form, as with accessibilityDescription.
     */
    public static final ParameterizedKey<Boolean> loadingIndicatorVisible = new ParameterizedKey<>("isLoadingIndicatorVisible", "isLoadingIndicatorVisible", "setIsLoadingIndicatorVisible", Boolean.class);
    public static final ParameterizedKey<TextModel> titleLabel = new ParameterizedKey<>("pointsTitle", "pointsTitle", "setPointsTitle", TextModel.class);
    public static final ParameterizedKey<RowModel> detailButton = new ParameterizedKey<>("detailButton", "detailButton", "setDetailButton", RowModel.class);
    public static final ParameterizedKey<RowModel> incentiveButton = new ParameterizedKey<>("incentiveButton", "incentiveButton", "setIncentiveButton", RowModel.class);
    public static final ParameterizedKey<TextModel> descriptionLabel = new ParameterizedKey<>("descriptionLabel", "descriptionLabel", "setDescriptionLabel", TextModel.class);
    public static final ParameterizedKey<TextModel> pointsLabel = new ParameterizedKey<>("pointsLabel", "pointsLabel", "setPointsLabel", TextModel.class);
    public static final ParameterizedKey<InspirePointsCheckoutBase> possibleInspirePointsCheckout = new ParameterizedKey<>("possibleInspirePointsCheckout", "possibleInspirePointsCheckout", "setPossibleInspirePointsCheckout", InspirePointsCheckoutBase.class);
    public static final ParameterizedKey<String> accessibilityDescription = new ParameterizedKey<>("accessibilityDescription", "getAccessibilityDescription", "setAccessibilityDescription", String.class);
    public static final ParameterizedKey<String> title = new ParameterizedKey<>("title", "title", "setTitle", String.class);
    public static final ParameterizedKey<ErrorType> messageViewData = new ParameterizedKey<>("messageViewData", "messageViewData", "setMessageViewData", ErrorType.class);
    public static final ParameterizedKey<Boolean> hidden = new ParameterizedKey<>("isHidden", "isHidden", "setIsHidden", Boolean.class);

    /**
     * Lists all eleven keys declared above, in declaration order, and a key added to the class but
     * not here is not passed to BaseItem. The list is unmodifiable, so adding to it at runtime
     * throws UnsupportedOperationException.
     */
    public static final List<? extends ParameterizedKey> properties = Collections.unmodifiableList(Arrays.asList(
        loadingIndicatorVisible,
        titleLabel,
        detailButton,
        incentiveButton,
        descriptionLabel,
        pointsLabel,
        possibleInspirePointsCheckout,
        accessibilityDescription,
        title,
        messageViewData,
        hidden
    ));

    /**
     * dependent and animated are forwarded unchanged, together with the static key list.
     */
    public IncentiveViewProperties(InspirePointsCardBase owner, boolean dependent, boolean animated) {
        super(owner, dependent, animated, properties);
    }
}
