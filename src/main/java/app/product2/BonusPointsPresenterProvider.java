/*
 * Supplies a new BonusPointsPresenter on each get, resolving a Translator and a
 * NumberFormatterFactory from the default injection scope in constructor order.
 */
package app.product2;

import app.lazy.ContextualBase;

import app.typekey.TypeKeys;

import i18n.Translator;

import numberformat.NumberFormatterFactory;

import injection.InjectionScopeFactory;

public final class BonusPointsPresenterProvider extends ContextualBase<BonusPointsPresenter> {
  @Override public BonusPointsPresenter get() {
    return new BonusPointsPresenter(context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(NumberFormatterFactory.class), InjectionScopeFactory.defaultScope()));
  }
}
