/*
 * Builds a new AccountRepository on each get() call, resolving all seven constructor dependencies
 * from the injection context in the default scope.
 */
package app.data.impl;

import app.account.CustomerApiContract;
import app.account.SessionService;
import app.lazy.ContextualBase;
import app.magento.rest.ErrorMessageResolver;
import app.store.StoreCatalog;
import app.typekey.TypeKeys;

import payment.PaymentSettings;

import i18n.Translator;

import injection.InjectionScopeFactory;

import passwordcheck.CheckFactory;

public final class AccountRepositoryFactory extends ContextualBase<AccountRepository> {
  @Override
  public AccountRepository get() {
    // context is inherited from ContextualBase, and each dependency is looked up by a TypeKey for
    // its class. The arguments follow the constructor's parameter order, from CustomerApiContract
    // to PaymentSettings.
    return new AccountRepository(context.get(TypeKeys.forClass(CustomerApiContract.class),
      InjectionScopeFactory.defaultScope()),
      context.get(TypeKeys.forClass(SessionService.class), InjectionScopeFactory.defaultScope()),
      context.get(TypeKeys.forClass(ErrorMessageResolver.class),
        InjectionScopeFactory.defaultScope()),
      context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()),
      context.get(TypeKeys.forClass(CheckFactory.class), InjectionScopeFactory.defaultScope()),
      context.get(TypeKeys.forClass(StoreCatalog.class), InjectionScopeFactory.defaultScope()),
      context.get(TypeKeys.forClass(PaymentSettings.class), InjectionScopeFactory.defaultScope()));
  }
}
