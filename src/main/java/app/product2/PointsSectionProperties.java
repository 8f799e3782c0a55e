/*
 * Lists the bindable properties of a points section backed by an AvailabilityModelBase. Each key
 * names a property, its getter, its setter and its value class. The static block puts the 7 keys
 * in one unmodifiable list, which every instance gives to BaseItem together with the target and
 * its two flags.
 */
package app.product2;

import app.binding.BaseItem;
import app.scope.ParameterizedKey;
import item.ItemModel;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import textview.TextModel;

public class PointsSectionProperties extends BaseItem<AvailabilityModelBase>
{
	/**
	 * Assigned only in the static block below, in declaration order, and shared by every instance.
	 */
	public static final List<? extends ParameterizedKey> properties;

	/**
	 * Passes the shared properties list to BaseItem together with the target and both flags.
	 */
	public PointsSectionProperties(AvailabilityModelBase base, boolean isDisabled, boolean isHidden)
	{
		super(base, isDisabled, isHidden, properties);
	}
	public static final ParameterizedKey<TextModel> bonusTextLabel = new ParameterizedKey<TextModel>("bonusTextLabel", "getBonusTextLabel", "setBonusTextLabel", TextModel.class);

	public static final ParameterizedKey<TextModel> actualPoints = new ParameterizedKey<TextModel>("actualPoints", "getActualPoints", "setActualPoints", TextModel.class);

	public static final ParameterizedKey<TextModel> pointTextLabel = new ParameterizedKey<TextModel>("pointTextLabel", "getPointTextLabel", "setPointTextLabel", TextModel.class);

	public static final ParameterizedKey<TextModel> pointMultiplierLabel = new ParameterizedKey<TextModel>("pointMultiplierLabel", "getPointMultiplierLabel", "setPointMultiplierLabel", TextModel.class);

	/**
	 * The two bubble-image keys and isHidden use their property name as the getter name, with no
	 * "get" prefix.
	 */
	public static final ParameterizedKey<ItemModel> singleBubbleImage = new ParameterizedKey<ItemModel>("singleBubbleImage", "singleBubbleImage", "setSingleBubbleImage", ItemModel.class);

	public static final ParameterizedKey<ItemModel> multipleBubbleImage = new ParameterizedKey<ItemModel>("multipleBubbleImage", "multipleBubbleImage", "setMultipleBubbleImage", ItemModel.class);

	/**
	 * This value class is the boxed Boolean, not the primitive type.
	 */
	public static final ParameterizedKey<Boolean> isHidden = new ParameterizedKey<Boolean>("isHidden", "isHidden", "setIsHidden", Boolean.class);

	/**
	 * This block runs after the keys above are set, so none of the list entries is null. It has to
	 * stay after them.
	 */
	static
	{
		properties = Collections.unmodifiableList(Arrays.asList(bonusTextLabel, actualPoints, pointTextLabel, pointMultiplierLabel, singleBubbleImage, multipleBubbleImage, isHidden));
	}
}
