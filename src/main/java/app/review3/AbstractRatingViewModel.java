/*
 * Uses the same store-backed design as AbstractRatingModel, but for RatingViewModel: values live
 * in a CallbackScope keyed by ReviewHeaderProperties, are read through getProperty and are written
 * in batches through the child scope from getValues. The getters and builder methods map onto keys
 * whose names differ from theirs. For example, getProductImage reads the header key and
 * getNumberOfRating reads titleTextField, so the key, not the method name, decides what is stored.
 * Property-change callbacks go to an ObserverRegistry that watches the store's observe stream, and
 * equality, hashing, retain, release and cancel delegate to the store.
 */
package app.review3;

import androidx.databinding.Observable.OnPropertyChangedCallback;

import app.binding.ObserverRegistry;
import app.ui.form.ActionButtonModel;
import app.ui.form.TextFieldModel;
import app.row.RowModel;
import app.scope.CallbackScope;
import app.scope.ReleasableScope;
import app.scope.ScopeContext;
import app.scope.ScopeKey;

import reactive3.CompositeCancellable;
import reactive3.Observable;

import textview.TextModel;

import java.util.List;

public abstract class AbstractRatingViewModel extends RatingViewModel {
  /**
   * Must be declared before binder, whose initializer reaches this field through
   * createStateObservable; swapping the two would pass a null store.
   */
  private final CallbackScope store = new CallbackScope();
  private ObserverRegistry binder = new ObserverRegistry(this, this.createStateObservable());

  AbstractRatingViewModel() {}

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
  public ReviewHeaderView getProductImage() {
    return this.getProperty(ReviewHeaderProperties.header);
  }

  @Override
  public TextModel getProductName() {
    return this.getProperty(ReviewHeaderProperties.ratingLabel);
  }

  @Override
  public TextModel getAccessibilityDescription() {
    // Served by the reviewCharacterCount key, the same key that withAccessibilityDescription
    // writes.
    return this.getProperty(ReviewHeaderProperties.reviewCharacterCount);
  }

  @Override
  public TextModel getNoReviewLabel() {
    return this.getProperty(ReviewHeaderProperties.reviewLabel);
  }

  @Override
  public TextFieldModel getSeeInOtherLanguage() {
    // Reads reviewTextField, which withSeeInOtherLanguage fills with a TextFieldModel.
    return this.getProperty(ReviewHeaderProperties.reviewTextField);
  }

  @Override
  public ActionButtonModel getStarRatingIcon() {
    return this.getProperty(ReviewHeaderProperties.saveButton);
  }

  @Override
  public synchronized void cancel() {
    this.store.cancel();
  }

  @Override
  public String getTitle() {
    // title holds a String and is written by the builder's withLanguage.
    return this.getProperty(ReviewHeaderProperties.title);
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof AbstractRatingViewModel)) {
      return false;
    }
    AbstractRatingViewModel other = (AbstractRatingViewModel)object;
    return this.store.equals(other.store);
  }

  @Override
  public TextModel getTextRating() {
    return this.getProperty(ReviewHeaderProperties.titleCharacterCount);
  }

  @Override
  public TextModel getStarRating() {
    return this.getProperty(ReviewHeaderProperties.titleLabel);
  }

  @Override
  public int hashCode() {
    return this.store.hashCode();
  }

  @Override
  public TextFieldModel getNumberOfRating() {
    return this.getProperty(ReviewHeaderProperties.titleTextField);
  }

  public <T> T getProperty(ScopeKey<T> key) {
    return this.store.getValue(key);
  }

  public Observable<ScopeContext> createStateObservable() {
    return this.store.observe();
  }

  public RatingViewModelBuilder createBuilder() {
    return new RatingViewModelBuilder(this.getValues());
  }

  /**
   * Returns the store's CompositeCancellable of disposables rather than an Observable.
   */
  public CompositeCancellable createSnapshotObservable() {
    return this.store.getDisposables();
  }

  /**
   * Synchronized lookup or creation of the child scope that createBuilder wraps; the builder's
   * build releases the values put there as one batch.
   */
  public synchronized ReleasableScope getValues() {
    return this.store.getOrCreateChildScope();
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

  /**
   * Each with method writes one ReviewHeaderProperties key into the shared child scope and returns
   * this. build releases the scope and must end the chain.
   */
  public static class RatingViewModelBuilder {
    private final ReleasableScope values;

    RatingViewModelBuilder(ReleasableScope values) {
      this.values = values;
    }

    public void build() {
      this.values.release();
    }

    public RatingViewModelBuilder withProductImage(ReviewHeaderView header) {
      this.values.put(ReviewHeaderProperties.header, header);
      return this;
    }

    public RatingViewModelBuilder withProductName(TextModel text) {
      this.values.put(ReviewHeaderProperties.ratingLabel, text);
      return this;
    }

    public RatingViewModelBuilder withAccessibilityDescription(TextModel text) {
      this.values.put(ReviewHeaderProperties.reviewCharacterCount, text);
      return this;
    }

    public RatingViewModelBuilder withNoReviewLabel(TextModel text) {
      this.values.put(ReviewHeaderProperties.reviewLabel, text);
      return this;
    }

    public RatingViewModelBuilder withSeeInOtherLanguage(TextFieldModel field) {
      this.values.put(ReviewHeaderProperties.reviewTextField, field);
      return this;
    }

    public RatingViewModelBuilder withStarRatingIcon(ActionButtonModel button) {
      this.values.put(ReviewHeaderProperties.saveButton, button);
      return this;
    }

    /**
     * termsAndConditionButton has no getter in this class, so the row can only be reached through
     * getProperty or observeValue with that key.
     */
    public RatingViewModelBuilder withOtherLanguageLink(RowModel row) {
      this.values.put(ReviewHeaderProperties.termsAndConditionButton, row);
      return this;
    }

    /**
     * Stores the string under title, which getTitle returns.
     */
    public RatingViewModelBuilder withLanguage(String text) {
      this.values.put(ReviewHeaderProperties.title, text);
      return this;
    }

    public RatingViewModelBuilder withTextRating(TextModel text) {
      this.values.put(ReviewHeaderProperties.titleCharacterCount, text);
      return this;
    }

    /**
     * Here the star rating is a TextModel stored under titleLabel, unlike the Double rating kept
     * in RatingProperties.
     */
    public RatingViewModelBuilder withStarRating(TextModel text) {
      this.values.put(ReviewHeaderProperties.titleLabel, text);
      return this;
    }

    public RatingViewModelBuilder withNumberOfRating(TextFieldModel field) {
      this.values.put(ReviewHeaderProperties.titleTextField, field);
      return this;
    }
  }
}
