/*
 * Supplies a new TopPicksViewAllPresenter on each get, resolving a ViewModelComponentFactory and a
 * Translator from the default injection scope; the presenter's constructor then commits an empty
 * edit and applies the hidden default.
 */
package app.product2;

import app.lazy.ContextualBase;

import app.typekey.TypeKeys;

import i18n.Translator;

import viewmodel.ViewModelComponentFactory;

import injection.InjectionScopeFactory;

public final class TopPicksViewAllPresenterProvider extends ContextualBase<TopPicksViewAllPresenter> {
  @Override public TopPicksViewAllPresenter get() {
    return new TopPicksViewAllPresenter(
      context.get(TypeKeys.forClass(ViewModelComponentFactory.class), InjectionScopeFactory.defaultScope()),
      context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope())
    );
  }
}
