/*
 * Declares the typed keys under which AdjustmentItem stores its four values. Each key names the
 * property, its getter, its setter and its value class. allProperties lists all four in a fixed
 * order and is handed to BaseItem when a properties object wraps an item.
 */
package app.cart2;

import app.binding.BaseItem;
import app.scope.ParameterizedKey;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import app.ui.properties.BindableComponent;
import textview.TextModel;

public class AdjustmentItemProperties extends BaseItem<AdjustmentItem> {
  public static final ParameterizedKey<BindableComponent> adjustmentTagImage = new ParameterizedKey<>("adjustmentTagImage", "getAdjustmentTagImage", "setAdjustmentTagImage", BindableComponent.class);
  public static final ParameterizedKey<TextModel> descriptionLabel = new ParameterizedKey<>("descriptionLabel", "getDescriptionLabel", "setDescriptionLabel", TextModel.class);
  public static final ParameterizedKey<TextModel> reductionValueLabel = new ParameterizedKey<>("reductionValueLabel", "getReductionValueLabel", "setReductionValueLabel", TextModel.class);
  /**
   * The property and getter are both named isHidden, not following the get-prefix pattern of the
   * keys above.
   */
  public static final ParameterizedKey<Boolean> hiddenProperty = new ParameterizedKey<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
  public static final List<? extends ParameterizedKey> allProperties = Collections.unmodifiableList(Arrays.asList(adjustmentTagImage, descriptionLabel, reductionValueLabel, hiddenProperty));

  public AdjustmentItemProperties(AdjustmentItem item, boolean withParentScopeIdUpdate, boolean withSetParentProperty) {
    super(item, withParentScopeIdUpdate, withSetParentProperty, allProperties);
  }
}
