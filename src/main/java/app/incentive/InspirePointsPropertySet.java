/*
 * Declares the eleven typed keys that InspirePointsBase reads and its builder writes, each naming
 * its property, a getter name, a setter name and a value type. allKeys gathers them into a fixed,
 * unmodifiable list, which the constructor passes to BaseItem along with the mutable and
 * observable flags.
 */
package app.incentive;

import app.binding.BaseItem;
import app.model4.ErrorType;
import app.row.RowModel;
import app.scope.ParameterizedKey;
import textview.TextModel;
import app.ui.form.LabelPair;
import app.ui.properties.BindableComponent;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class InspirePointsPropertySet extends BaseItem<InspirePointsBase> {
	public static final ParameterizedKey<BindableComponent> inspireLogoKey = new ParameterizedKey<>("inspireLogo", "getInspireLogo", "setInspireLogo", BindableComponent.class);
	public static final ParameterizedKey<RowModel> incentiveButtonKey = new ParameterizedKey<>("incentiveButton", "getIncentiveButton", "setIncentiveButton", RowModel.class);
	public static final ParameterizedKey<TextModel> descriptionLabelKey = new ParameterizedKey<>("descriptionLabel", "getDescriptionLabel", "setDescriptionLabel", TextModel.class);
	public static final ParameterizedKey<TextModel> pointsLabelKey = new ParameterizedKey<>("pointsLabel", "getPointsLabel", "setPointsLabel", TextModel.class);
	public static final ParameterizedKey<TextModel> pointsInformationLabelKey = new ParameterizedKey<>("pointsInformationLabel", "getPointsInformationLabel", "setPointsInformationLabel", TextModel.class);
	public static final ParameterizedKey<LabelPair> detailTitleLabelKey = new ParameterizedKey<>("detailTitleLabel", "getDetailTitleLabel", "setDetailTitleLabel", LabelPair.class);
	/**
	 * Typed with the raw List class because a class literal cannot carry the LabelPair element
	 * type.
	 */
	public static final ParameterizedKey<List<LabelPair>> bonusPointsLabelValuesKey = new ParameterizedKey<>("bonusPointsLabelValues", "getBonusPointsLabelValues", "setBonusPointsLabelValues", List.class);
	public static final ParameterizedKey<LabelPair> basePointsLabelValueKey = new ParameterizedKey<>("basePointsLabelValue", "getBasePointsLabelValue", "setBasePointsLabelValue", LabelPair.class);
	/**
	 * The getter names for title, messageViewData and isHidden drop the get prefix and repeat the
	 * property name.
	 */
	public static final ParameterizedKey<String> titleKey = new ParameterizedKey<>("title", "title", "setTitle", String.class);
	public static final ParameterizedKey<ErrorType> messageViewDataKey = new ParameterizedKey<>("messageViewData", "messageViewData", "setMessageViewData", ErrorType.class);
	public static final ParameterizedKey<Boolean> isHiddenKey = new ParameterizedKey<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
	/**
	 * A key left out of this list is not handed to BaseItem, so each new key must be added here
	 * too.
	 */
	public static final List<? extends ParameterizedKey> allKeys = Collections.unmodifiableList(Arrays.asList(new ParameterizedKey[]{inspireLogoKey, incentiveButtonKey, descriptionLabelKey, pointsLabelKey, pointsInformationLabelKey, detailTitleLabelKey, bonusPointsLabelValuesKey, basePointsLabelValueKey, titleKey, messageViewDataKey, isHiddenKey}));

	public InspirePointsPropertySet(InspirePointsBase inspirePointsBase, boolean mutable, boolean observable) {
		super(inspirePointsBase, mutable, observable, allKeys);
	}
}
