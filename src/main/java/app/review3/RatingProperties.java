/*
 * Defines the nine typed keys under which AbstractRatingModel stores its values, and passes them
 * to BaseItem as one unmodifiable list along with the model and two flags. Each ParameterizedKey
 * is built from a property name given twice, a setter name and the class of its value, which keeps
 * getProperty and setProperty typed.
 */
package app.review3;

import app.binding.BaseItem;
import app.ui.form.ImageItemBase;
import app.row.RowModel;
import app.scope.ParameterizedKey;

import textview.TextModel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RatingProperties extends BaseItem<AbstractRatingModel> {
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
  /**
   * The only numeric key. AbstractRatingModel puts 0.0 here when nothing was set, and
   * ReviewRatingPresenter fills it with the rounded rating.
   */
  public static final ParameterizedKey<Double> STAR_RATING = new ParameterizedKey<Double>(
      "starRating",
      "starRating",
      "setStarRating",
      Double.class);
  public static final ParameterizedKey<TextModel> NUMBER_OF_RATING = new ParameterizedKey<TextModel>(
      "numberOfRating",
      "numberOfRating",
      "setNumberOfRating",
      TextModel.class);
  public static final ParameterizedKey<TextModel> TEXT_RATING = new ParameterizedKey<TextModel>(
      "textRating",
      "textRating",
      "setTextRating",
      TextModel.class);
  public static final ParameterizedKey<TextModel> NO_REVIEW_LABEL = new ParameterizedKey<TextModel>(
      "noReviewLabel",
      "noReviewLabel",
      "setNoReviewLabel",
      TextModel.class);
  public static final ParameterizedKey<RowModel> SEE_IN_OTHER_LANGUAGE = new ParameterizedKey<RowModel>(
      "seeInOtherLanguage",
      "seeInOtherLanguage",
      "setSeeInOtherLanguage",
      RowModel.class);
  /**
   * A plain String rather than a TextModel; AbstractRatingModel returns it from getName.
   */
  public static final ParameterizedKey<String> ACCESSIBILITY_DESCRIPTION = new ParameterizedKey<String>(
      "accessibilityDescription",
      "accessibilityDescription",
      "setAccessibilityDescription",
      String.class);
  /**
   * RatingModelBuilder has no method for this key, so its value comes from addDefaultProperties
   * (false) unless it is written through setProperty.
   */
  public static final ParameterizedKey<Boolean> IS_HIDDEN = new ParameterizedKey<Boolean>(
      "isHidden",
      "isHidden",
      "setIsHidden",
      Boolean.class);
  /**
   * Lists every key declared in this class, nine in all, in declaration order.
   */
  public static final List<? extends ParameterizedKey> ALL_PROPERTIES = Collections.unmodifiableList(
      Arrays.asList(
          new ParameterizedKey[] {
              PRODUCT_IMAGE,
              PRODUCT_NAME,
              STAR_RATING,
              NUMBER_OF_RATING,
              TEXT_RATING,
              NO_REVIEW_LABEL,
              SEE_IN_OTHER_LANGUAGE,
              ACCESSIBILITY_DESCRIPTION,
              IS_HIDDEN
          }));

  public RatingProperties(
      AbstractRatingModel model,
      boolean firstFlag,
      boolean secondFlag) {
    super(model, firstFlag, secondFlag, ALL_PROPERTIES);
  }
}
