/*
 * Creates a new MyOffersPresenter on every get() call, resolving each of its ten constructor
 * arguments from the inherited context by class key. Each lookup gets its own scope from
 * InjectionScopeFactory.create(), and the arguments are listed in the constructor's parameter
 * order.
 */
package app.data.impl;

import app.account.CartGateway;
import app.account.ProductSource;
import app.account.OrderGateway;
import app.account.ProfileBase;
import app.account.SessionService;
import app.account.MemberAccessSource;

import app.magento.rest.CartApi;
import app.magento.rest.ErrorMessageResolver;

import app.lazy.ContextualBase;

import app.typekey.TypeKeys;

import payment.PaymentSettings;

import i18n.Translator;

import injection.InjectionScopeFactory;

public final class MyOffersPresenterProvider extends ContextualBase<MyOffersPresenter> {
    @Override
    public MyOffersPresenter get() {
        // Constructing the presenter also builds its offers stream, so that work happens inside
        // get().
        return new MyOffersPresenter(
                context.get(TypeKeys.forClass(MemberAccessSource.class), InjectionScopeFactory.create()),
                context.get(TypeKeys.forClass(ErrorMessageResolver.class), InjectionScopeFactory.create()),
                context.get(TypeKeys.forClass(ProfileBase.class), InjectionScopeFactory.create()),
                context.get(TypeKeys.forClass(PaymentSettings.class), InjectionScopeFactory.create()),
                context.get(TypeKeys.forClass(ProductSource.class), InjectionScopeFactory.create()),
                context.get(TypeKeys.forClass(CartGateway.class), InjectionScopeFactory.create()),
                context.get(TypeKeys.forClass(OrderGateway.class), InjectionScopeFactory.create()),
                context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create()),
                context.get(TypeKeys.forClass(CartApi.class), InjectionScopeFactory.create()),
                context.get(TypeKeys.forClass(SessionService.class), InjectionScopeFactory.create()));
    }
}
