/*
 * Creates a new repository on every get() call, taking the Translator, the address API and the
 * cart repository source from the context under the default scope; nothing is cached between
 * calls.
 */
package addressverification;

import app.account.CartRepositorySource;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;

import i18n.Translator;

import injection.InjectionScopeFactory;

public final class AddressVerificationRepositoryProvider extends ContextualBase<AddressVerificationRepositoryImpl> {

 @Override
  public AddressVerificationRepositoryImpl get() {
    return new AddressVerificationRepositoryImpl(context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()),
                                           context.get(TypeKeys.forClass(AddressVerificationApi.class), InjectionScopeFactory.defaultScope()),
                                           context.get(TypeKeys.forClass(CartRepositorySource.class), InjectionScopeFactory.defaultScope()));
  }
}
