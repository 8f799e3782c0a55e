/*
 * Declares the five typed keys under which EmptyCart keeps its image, two labels, search button
 * and hidden flag. Each key names the property, getter, setter and value class, and allProperties
 * hands all five to BaseItem in a fixed order.
 */
package app.cart2;

import app.binding.BaseItem;
import app.row.RowModel;
import app.scope.ParameterizedKey;
import app.ui.properties.BindableComponent;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import textview.TextModel;

public class EmptyCartProperties extends BaseItem<EmptyCart> {
  public static final ParameterizedKey<BindableComponent> emptyCartImage = new ParameterizedKey<>("emptyCartImage", "getEmptyCartImage", "setEmptyCartImage", BindableComponent.class);
  public static final ParameterizedKey<TextModel> titleLabel = new ParameterizedKey<>("titleLabel", "getTitleLabel", "setTitleLabel", TextModel.class);
  public static final ParameterizedKey<TextModel> freeShippingInformationLabel = new ParameterizedKey<>("freeShippingInformationLabel", "getFreeShippingInformationLabel", "setFreeShippingInformationLabel", TextModel.class);
  public static final ParameterizedKey<RowModel> searchProductsButton = new ParameterizedKey<>("searchProductsButton", "getSearchProductsButton", "setSearchProductsButton", RowModel.class);
  /**
   * Named isHidden for both the property and its getter, unlike the get-prefixed keys above.
   */
  public static final ParameterizedKey<Boolean> hiddenProperty = new ParameterizedKey<>("isHidden", "isHidden", "setIsHidden", Boolean.class);
  public static final List<? extends ParameterizedKey> allProperties = Collections.unmodifiableList(Arrays.asList(emptyCartImage, titleLabel, freeShippingInformationLabel, searchProductsButton, hiddenProperty));

  public EmptyCartProperties(EmptyCart item, boolean withParentScopeIdUpdate, boolean withSetParentProperty) {
    super(item, withParentScopeIdUpdate, withSetParentProperty, allProperties);
  }
}
