/*
 * Provides a new SessionFacade on each get() call, built from the PaymentConfirmationBinding
 * resolved in the default scope.
 */
package app.data.impl;

import app.account.PaymentConfirmationBinding;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;

import injection.InjectionScopeFactory;

public final class SettingsStoreFactory extends ContextualBase<SessionFacade> {
  @Override
  public SessionFacade get() {
    return new SessionFacade(context.get(TypeKeys.forClass(PaymentConfirmationBinding.class),
      InjectionScopeFactory.defaultScope()));
  }
}
