/*
 * Declares the ten keys of an offer's point bubble and passes them all, with the initial disabled
 * and hidden flags, to BaseItem for a BaseOfferModel. Each ParameterizedKey takes a property name,
 * a getter name, a setter name and the value's class.
 */
package app.product2;

import app.binding.BaseItem;
import app.scope.ParameterizedKey;
import textview.TextModel;
import item.ItemModel;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BubblePointsProperties extends BaseItem<BaseOfferModel> {
    public static final ParameterizedKey<TextModel> exclusivlyForMeLabel = new ParameterizedKey<>(
            "exclusivlyForMeLabel", "getExclusivlyForMeLabel", "setExclusivlyForMeLabel", TextModel.class);
    public static final ParameterizedKey<TextModel> pointDescription = new ParameterizedKey<>(
            "pointDescription", "getPointDescription", "setPointDescription", TextModel.class);
    public static final ParameterizedKey<String> accessibilityDescription = new ParameterizedKey<>(
            "accessibilityDescription", "getAccessibilityDescription", "setAccessibilityDescription", String.class);
    /**
     * Its getter string is isHidden, with no get prefix.
     */
    public static final ParameterizedKey<Boolean> isHidden = new ParameterizedKey<>(
            "isHidden", "isHidden", "setIsHidden", Boolean.class);
    public static final ParameterizedKey<TextModel> bonusTextLabel = new ParameterizedKey<>(
            "bonusTextLabel", "getBonusTextLabel", "setBonusTextLabel", TextModel.class);
    public static final ParameterizedKey<TextModel> actualPoints = new ParameterizedKey<>(
            "actualPoints", "getActualPoints", "setActualPoints", TextModel.class);
    public static final ParameterizedKey<TextModel> pointTextLabel = new ParameterizedKey<>(
            "pointTextLabel", "getPointTextLabel", "setPointTextLabel", TextModel.class);
    public static final ParameterizedKey<TextModel> pointMultiplierLabel = new ParameterizedKey<>(
            "pointMultiplierLabel", "getPointMultiplierLabel", "setPointMultiplierLabel", TextModel.class);
    /**
     * The getter strings for the two image keys carry no get prefix, unlike those of the text keys
     * above.
     */
    public static final ParameterizedKey<ItemModel> singleBubbleImage = new ParameterizedKey<>(
            "singleBubbleImage", "singleBubbleImage", "setSingleBubbleImage", ItemModel.class);
    public static final ParameterizedKey<ItemModel> multipleBubbleImage = new ParameterizedKey<>(
            "multipleBubbleImage", "multipleBubbleImage", "setMultipleBubbleImage", ItemModel.class);
    /**
     * Wrapped with Collections.unmodifiableList, so adding or removing through this list throws
     * UnsupportedOperationException. A key declared above but left out of this list is not passed
     * to BaseItem.
     */
    public static final List<? extends ParameterizedKey> allProperties = Collections.unmodifiableList(
            Arrays.asList(
                    exclusivlyForMeLabel,
                    pointDescription,
                    accessibilityDescription,
                    isHidden,
                    bonusTextLabel,
                    actualPoints,
                    pointTextLabel,
                    pointMultiplierLabel,
                    singleBubbleImage,
                    multipleBubbleImage
            ));

    /**
     * Passes the model and both initial flags through unchanged, together with allProperties as
     * the key list.
     */
    public BubblePointsProperties(BaseOfferModel offerModel, boolean initialDisabled, boolean initialHidden) {
        super(offerModel, initialDisabled, initialHidden, allProperties);
    }
}
