/*
 * Creates a new OffersDeps on each get() call. It fetches the Translator, CartGateway, ProfileBase
 * and Loadable from the inherited context by class key, each with a fresh scope from
 * InjectionScopeFactory.create().
 */
package app.data.impl;

import i18n.Translator;

import app.account.Loadable;
import app.account.ProfileBase;
import app.account.CartGateway;

import app.lazy.ContextualBase;

import app.typekey.TypeKeys;

import injection.InjectionScopeFactory;

public final class OffersDepsProvider extends ContextualBase<OffersDeps> {
    @Override
    public OffersDeps get() {
        return new OffersDeps(
                context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create()),
                context.get(TypeKeys.forClass(CartGateway.class), InjectionScopeFactory.create()),
                context.get(TypeKeys.forClass(ProfileBase.class), InjectionScopeFactory.create()),
                context.get(TypeKeys.forClass(Loadable.class), InjectionScopeFactory.create()));
    }
}
