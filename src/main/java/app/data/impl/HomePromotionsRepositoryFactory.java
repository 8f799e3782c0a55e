/*
 * Wires HomePromotionsRepository into the injection context, resolving each of its nine
 * collaborators through a TypeKey for its class. The first get() initializes
 * HomePromotionsRepository, which builds its shared date formatter from AppScope at that point.
 */
package app.data.impl;

import app.account.VersionInfo;
import app.account.CartGateway;
import app.account.CheckoutRules;
import app.account.DataGateway;
import app.account.ProductSource;
import app.account.ProfileBase;
import app.account.StoreRepository;
import app.lazy.ContextualBase;
import app.session2.SessionListener;
import app.typekey.TypeKeys;

import i18n.Translator;

import injection.InjectionScopeFactory;

/**
 * Builds a new repository per call. Arguments follow the constructor order: Translator,
 * ProductSource, StoreRepository, ProfileBase, CartGateway, VersionInfo, SessionListener,
 * CheckoutRules, DataGateway, all from the default scope.
 */
public final class HomePromotionsRepositoryFactory extends
  ContextualBase<HomePromotionsRepository> {
  @Override
  public HomePromotionsRepository get() {
    // context comes from ContextualBase. Nothing is cached in this factory, so whether two calls
    // share collaborators depends on what the default scope returns.
    return new HomePromotionsRepository(context.get(TypeKeys.forClass(Translator.class),
      InjectionScopeFactory.defaultScope()),
      context.get(TypeKeys.forClass(ProductSource.class), InjectionScopeFactory.defaultScope()),
      context.get(TypeKeys.forClass(StoreRepository.class), InjectionScopeFactory.defaultScope()),
      context.get(TypeKeys.forClass(ProfileBase.class), InjectionScopeFactory.defaultScope()),
      context.get(TypeKeys.forClass(CartGateway.class), InjectionScopeFactory.defaultScope()),
      context.get(TypeKeys.forClass(VersionInfo.class), InjectionScopeFactory.defaultScope()),
      context.get(TypeKeys.forClass(SessionListener.class), InjectionScopeFactory.defaultScope()),
      context.get(TypeKeys.forClass(CheckoutRules.class), InjectionScopeFactory.defaultScope()),
      context.get(TypeKeys.forClass(DataGateway.class), InjectionScopeFactory.defaultScope()));
  }
}
