/*
 * Declares the seven keys a point bubble is stored under and passes them, with the initial
 * disabled and hidden flags, to BaseItem for an AbstractPointBubble.
 */
package app.product2;

import app.binding.BaseItem;
import app.scope.ParameterizedKey;
import textview.TextModel;
import app.ui.properties.BindableComponent;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PointBubbleProperties extends BaseItem<AbstractPointBubble> {
    public static final ParameterizedKey<TextModel> name = new ParameterizedKey<>(
            "name", "name", "setName", TextModel.class);
    public static final ParameterizedKey<TextModel> text = new ParameterizedKey<>(
            "text", "text", "setText", TextModel.class);
    /**
     * Written by the builder's setValue(int) from Portrait.value(); AbstractPointBubble has no
     * typed getter for it.
     */
    public static final ParameterizedKey<Integer> value = new ParameterizedKey<>(
            "value", "value", "setValue", Integer.class);
    public static final ParameterizedKey<BindableComponent> leftRectangle = new ParameterizedKey<>(
            "leftRectangle", "leftRectangle", "setLeftRectangle", BindableComponent.class);
    public static final ParameterizedKey<BindableComponent> middleRectangle = new ParameterizedKey<>(
            "middleRectangle", "middleRectangle", "setMiddleRectangle", BindableComponent.class);
    public static final ParameterizedKey<BindableComponent> rightRectangle = new ParameterizedKey<>(
            "rightRectangle", "rightRectangle", "setRightRectangle", BindableComponent.class);
    public static final ParameterizedKey<Boolean> isHidden = new ParameterizedKey<>(
            "isHidden", "isHidden", "setIsHidden", Boolean.class);
    /**
     * Unmodifiable and in declaration order. A key declared above but missing here is not handed
     * to BaseItem.
     */
    public static final List<? extends ParameterizedKey> allProperties = Collections.unmodifiableList(
            Arrays.asList(
                    name,
                    text,
                    value,
                    leftRectangle,
                    middleRectangle,
                    rightRectangle,
                    isHidden
            ));

    /**
     * Arguments go to BaseItem unchanged, along with allProperties.
     */
    public PointBubbleProperties(AbstractPointBubble defaultBinding, boolean initialDisabled, boolean initialHidden) {
        super(defaultBinding, initialDisabled, initialHidden, allProperties);
    }
}
