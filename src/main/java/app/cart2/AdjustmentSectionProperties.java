/*
 * Declares the three typed keys for AdjustmentSection's title, item list and hidden flag, each
 * naming the property, its getter, its setter and its value class. allProperties gives BaseItem
 * all three in a fixed order.
 */
package app.cart2;

import app.binding.BaseItem;
import app.scope.ParameterizedKey;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import textview.TextModel;

public class AdjustmentSectionProperties extends BaseItem<AdjustmentSection> {
  public static final ParameterizedKey<TextModel> sectionTitle = new ParameterizedKey<>("sectionTitle", "getSectionTitle", "setSectionTitle", TextModel.class);
  /**
   * Declared with the raw List.class, so the element type AdjustmentItemView is carried only in
   * the key's generic signature.
   */
  public static final ParameterizedKey<List<AdjustmentItemView>> adjustmentsList = new ParameterizedKey<>("adjustmentsList", "getAdjustmentsList", "setAdjustmentsList", List.class);
  public static final ParameterizedKey<Boolean> hiddenProperty = new ParameterizedKey<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
  public static final List<? extends ParameterizedKey> allProperties = Collections.unmodifiableList(Arrays.asList(sectionTitle, adjustmentsList, hiddenProperty));

  public AdjustmentSectionProperties(AdjustmentSection item, boolean withParentScopeIdUpdate, boolean withSetParentProperty) {
    super(item, withParentScopeIdUpdate, withSetParentProperty, allProperties);
  }
}
