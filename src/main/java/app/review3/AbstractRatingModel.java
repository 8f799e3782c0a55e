/*
 * Keeps a rating model's values in a CallbackScope keyed by RatingProperties and exposes them
 * through typed getters, a fluent builder and change observables. Values are written either one at
 * a time through setProperty or in a batch: getValues hands out the child scope, the builder or
 * init puts values into it, and release is called on that scope when done. Data-binding callbacks
 * are routed to an ObserverRegistry built on the store's observe stream. Equality, hashing,
 * retain, release and cancel all delegate to the same store.
 */
package app.review3;

import androidx.databinding.Observable.OnPropertyChangedCallback;

import app.data.adapters.BooleanAdapter;
import app.data.adapters.DoubleAdapter;
import app.binding.ObserverRegistry;
import app.ui.form.ImageItemBase;
import app.row.RowModel;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;
import app.util2.MapBuilder;

import reactive3.Observable;

import textview.TextModel;

import java.util.List;
import java.util.Map;

public abstract class AbstractRatingModel extends ReviewHeaderViewModel {
  /**
   * Single owner of every value, and it must stay declared before binder: binder's initializer
   * calls createStateObservable, which reads this field, so swapping the two declarations would
   * hand it a null store.
   */
  private final CallbackScope store = new CallbackScope();
  private ObserverRegistry binder = new ObserverRegistry(this, this.createStateObservable());

  AbstractRatingModel() {}

  /**
   * Collects values into one child scope taken from getValues. Each with method returns the
   * builder for chaining, and build is the only method that releases the scope, so every chain has
   * to end with it.
   */
  public static class RatingModelBuilder {
    private final ReleasableScope values;

    RatingModelBuilder(ReleasableScope values) {
      this.values = values;
    }

    public void build() {
      this.values.release();
    }

    public RatingModelBuilder withAccessibilityDescription(String description) {
      this.values.put(RatingProperties.ACCESSIBILITY_DESCRIPTION, description);
      return this;
    }

    public RatingModelBuilder withNoReviewLabel(TextModel label) {
      this.values.put(RatingProperties.NO_REVIEW_LABEL, label);
      return this;
    }

    public RatingModelBuilder withNumberOfRating(TextModel text) {
      this.values.put(RatingProperties.NUMBER_OF_RATING, text);
      return this;
    }

    public RatingModelBuilder withProductImage(ImageItemBase image) {
      this.values.put(RatingProperties.PRODUCT_IMAGE, image);
      return this;
    }

    public RatingModelBuilder withProductName(TextModel name) {
      this.values.put(RatingProperties.PRODUCT_NAME, name);
      return this;
    }

    public RatingModelBuilder withSeeInOtherLanguage(RowModel row) {
      this.values.put(RatingProperties.SEE_IN_OTHER_LANGUAGE, row);
      return this;
    }

    public RatingModelBuilder withStarRating(Double rating) {
      this.values.put(RatingProperties.STAR_RATING, rating);
      return this;
    }

    public RatingModelBuilder withTextRating(TextModel text) {
      this.values.put(RatingProperties.TEXT_RATING, text);
      return this;
    }
  }
  @Override
  public Observable<ScopeContext> observeChildren(
      List<? extends ScopeKey> keys) {
    return this.store.observeChildren(keys);
  }

  @Override
  public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
    this.binder.addOnPropertyChangedCallback(callback);
  }

  @Override
  public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
    this.binder.removeOnPropertyChangedCallback(callback);
  }

  @Override
  public String getName() {
    // The accessibility description key backs getName, so anything reading the name gets that
    // string.
    return this.getProperty(RatingProperties.ACCESSIBILITY_DESCRIPTION);
  }

  @Override
  public TextModel getHeaderText() {
    return this.getProperty(RatingProperties.NUMBER_OF_RATING);
  }

  @Override
  public RowModel getActionButton() {
    return this.getProperty(RatingProperties.SEE_IN_OTHER_LANGUAGE);
  }

  /**
   * Seeds the defaults through the same sequence a builder uses: take the child scope, put values,
   * release. It returns this so a constructor can call it directly.
   */
  public AbstractRatingModel init() {
    ReleasableScope values = this.getValues();
    this.addDefaultProperties(values);
    values.release();
    return this;
  }

  @Override
  public synchronized void cancel() {
    this.store.cancel();
  }

  // Fills in the star rating and hidden flag when they are not set yet.
  public void addDefaultProperties(
      ReleasableScope values) {
    // Only a null value is replaced, so a rating put before init is kept even if it is 0.0 or
    // negative. The default is read by DoubleAdapter from a map that holds 0.0 under "value".
    if (values.getValue(RatingProperties.STAR_RATING) == null) {
      Map ratingDefaults = MapBuilder.builder().put("value", 0.0).build();
      values.put(RatingProperties.STAR_RATING, new DoubleAdapter().read(Double.class, ratingDefaults));
    }
    // The same rule applies to the hidden flag, whose default BooleanAdapter reads from a map
    // holding false.
    if (values.getValue(RatingProperties.IS_HIDDEN) == null) {
      Map hiddenDefaults = MapBuilder.builder().put("value", Boolean.valueOf(false)).build();
      values.put(RatingProperties.IS_HIDDEN, new BooleanAdapter().read(Boolean.class, hiddenDefaults));
    }
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof AbstractRatingModel)) {
      return false;
    }
    AbstractRatingModel other = (AbstractRatingModel)object;
    // Two models are equal when their stores are equal, whatever their concrete subclass, which
    // keeps equals consistent with hashCode.
    return this.store.equals(other.store);
  }

  public <T> T getProperty(ScopeKey<T> key) {
    return this.store.getValue(key);
  }

  public Observable<ScopeContext> createStateObservable() {
    return this.store.observe();
  }

  @Override
  public int hashCode() {
    return this.store.hashCode();
  }

  @Override
  public Boolean isHidden() {
    return this.getProperty(RatingProperties.IS_HIDDEN);
  }

  public void setSeeInOtherLanguage(RowModel row) {
    this.setProperty(RatingProperties.SEE_IN_OTHER_LANGUAGE, row);
  }

  public RatingModelBuilder createBuilder() {
    return new RatingModelBuilder(this.getValues());
  }

  public <T> void setProperty(ScopeKey<T> key, T value) {
    this.store.putValue(key, value);
  }

  /**
   * Synchronized so that concurrent callers don't race while the child scope is looked up or
   * created. Both createBuilder and init start here.
   */
  public synchronized ReleasableScope getValues() {
    return this.store.getOrCreateChildScope();
  }

  @Override
  public ImageItemBase getRating() {
    return this.getProperty(RatingProperties.PRODUCT_IMAGE);
  }

  @Override
  public final void retain() {
    this.store.retain();
  }

  @Override
  public <T> Observable<T> observeValue(ScopeKey<T> key) {
    return this.store.observeValue(key);
  }

  @Override
  public final void release() {
    this.store.release();
  }

  @Override
  public TextModel getTitle() {
    return this.getProperty(RatingProperties.PRODUCT_NAME);
  }
}
