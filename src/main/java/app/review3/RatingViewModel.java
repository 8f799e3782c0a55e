/*
 * Abstract contract for a rating view model that extends a ValueHolder typed on ReviewRatingView
 * and binds MagentoProductBase data. It lists the getters that AbstractRatingViewModel serves from
 * its store, plus setReviewCount, which that class leaves to concrete subclasses.
 */
package app.review3;

import app.dialog.Model;
import app.dialog.ValueHolder;
import app.ui.form.ActionButtonModel;
import app.ui.form.TextFieldModel;
import app.model.MagentoProductBase;

import binder.ComponentBinder;

import textview.TextModel;

public abstract class RatingViewModel extends ValueHolder<ReviewRatingView> implements Model, ComponentBinder<MagentoProductBase> {
  public abstract ReviewHeaderView getProductImage();

  public abstract TextModel getProductName();

  public abstract TextModel getAccessibilityDescription();

  public abstract TextModel getNoReviewLabel();

  public abstract TextFieldModel getSeeInOtherLanguage();

  public abstract ActionButtonModel getStarRatingIcon();

  public abstract TextModel getTextRating();

  public abstract TextModel getStarRating();

  public abstract TextFieldModel getNumberOfRating();

  public abstract void setReviewCount(Integer count);
}
