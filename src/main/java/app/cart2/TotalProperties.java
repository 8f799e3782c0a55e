/*
 * Declares the four typed keys for Total's info pair, loading indicator, next button and hidden
 * flag, each with its property, getter and setter names and its value class. allProperties passes
 * all four to BaseItem in a fixed order.
 */
package app.cart2;

import app.binding.BaseItem;
import app.scope.ParameterizedKey;
import app.ui.form.ActionButtonModel;
import app.ui.form.LabelPair;
import item.ItemModel;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TotalProperties extends BaseItem<Total> {
  public static final ParameterizedKey<LabelPair> totalInfo = new ParameterizedKey<>("totalInfo", "getTotalInfo", "setTotalInfo", LabelPair.class);
  public static final ParameterizedKey<ItemModel> totalLoadingIndicator = new ParameterizedKey<>("totalLoadingIndicator", "getTotalLoadingIndicator", "setTotalLoadingIndicator", ItemModel.class);
  public static final ParameterizedKey<ActionButtonModel> nextButton = new ParameterizedKey<>("nextButton", "getNextButton", "setNextButton", ActionButtonModel.class);
  /**
   * Uses isHidden as both property and getter name, without the get prefix.
   */
  public static final ParameterizedKey<Boolean> hiddenProperty = new ParameterizedKey<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
  public static final List<? extends ParameterizedKey> allProperties = Collections.unmodifiableList(Arrays.asList(totalInfo, totalLoadingIndicator, nextButton, hiddenProperty));

  public TotalProperties(Total item, boolean withParentScopeIdUpdate, boolean withSetParentProperty) {
    super(item, withParentScopeIdUpdate, withSetParentProperty, allProperties);
  }
}
