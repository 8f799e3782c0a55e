/*
 * Supplies AddressVerificationPresenter instances from the surrounding injection context.
 */
package app.address2;

import addressverification.AddressVerificationRepository;

import app.account.CartService;
import app.account.PurchaseView;

import injection.InjectionScopeFactory;

import app.lazy.ContextualBase;

import app.typekey.TypeKeys;

import i18n.Translator;

public final class AddressVerificationPresenterProvider extends ContextualBase<AddressVerificationPresenter> {
  @Override
  public AddressVerificationPresenter get() {
    // Each call builds a new presenter and resolves its four dependencies by class key in
    // constructor order: translator, purchase view, verification repository and cart service.
    return new AddressVerificationPresenter(context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.scope()),
                                            context.get(TypeKeys.forClass(PurchaseView.class), InjectionScopeFactory.scope()),
                                            context.get(TypeKeys.forClass(AddressVerificationRepository.class), InjectionScopeFactory.scope()),
                                            context.get(TypeKeys.forClass(CartService.class), InjectionScopeFactory.scope()));
  }
}
