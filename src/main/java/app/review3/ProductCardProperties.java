/*
 * Declares the three keys a product card binds: image, name and hidden flag. It hands them to
 * BaseItem as one fixed list, together with the model and two flags. Each key carries its property
 * name twice, its setter name and the value class used for typed lookups.
 */
package app.review3;

import app.binding.BaseItem;
import app.ui.form.ImageItemBase;
import app.scope.ParameterizedKey;

import textview.TextModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ProductCardProperties extends BaseItem<ReviewItemBase> {
  public static final ParameterizedKey<ImageItemBase> PRODUCT_IMAGE = new ParameterizedKey<ImageItemBase>(
      "productImage",
      "productImage",
      "setProductImage",
      ImageItemBase.class);
  public static final ParameterizedKey<TextModel> PRODUCT_NAME = new ParameterizedKey<TextModel>(
      "productName",
      "productName",
      "setProductName",
      TextModel.class);
  public static final ParameterizedKey<Boolean> IS_HIDDEN = new ParameterizedKey<Boolean>(
      "isHidden",
      "isHidden",
      "setIsHidden",
      Boolean.class);
  /**
   * Unmodifiable, so the key set that BaseItem receives can't change afterwards.
   */
  public static final List<? extends ParameterizedKey> PROPERTIES = Collections.unmodifiableList(
      Arrays.asList(
          new ParameterizedKey[] {
              PRODUCT_IMAGE, PRODUCT_NAME, IS_HIDDEN
          }));

  public ProductCardProperties(
      ReviewItemBase model,
      boolean firstFlag,
      boolean secondFlag) {
    super(model, firstFlag, secondFlag, PROPERTIES);
  }
}
