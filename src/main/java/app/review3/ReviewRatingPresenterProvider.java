/*
 * Creates a new ReviewRatingPresenter on each get, with the Translator resolved from the context
 * inside a freshly created injection scope.
 */
package app.review3;

import app.lazy.ContextualBase;
import app.typekey.TypeKeys;

import i18n.Translator;

import injection.InjectionScopeFactory;

public final class ReviewRatingPresenterProvider extends ContextualBase<ReviewRatingPresenter> {
  @Override
  public ReviewRatingPresenter get() {
    return new ReviewRatingPresenter(
        this.context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create()));
  }
}
