/*
 * Wires the Lookup implementation into the injection context. The ProfileBase lookup comes first,
 * matching the constructor's cardSource-then-resources order.
 */
package app.data.impl;

import app.account.ProfileBase;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;

import i18n.Translator;

import injection.InjectionScopeFactory;

/**
 * New DalleLiaRepository per call, built from the default-scope ProfileBase and Translator.
 */
public final class DalleLiaRepositoryFactory extends ContextualBase<DalleLiaRepository> {
  @Override
  public DalleLiaRepository get() {
    return new DalleLiaRepository(context.get(TypeKeys.forClass(ProfileBase.class),
      InjectionScopeFactory.defaultScope()),
      context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()));
  }
}
