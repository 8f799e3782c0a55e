/*
 * Builds a new MemberAccess on every get() call, resolving each of its twelve dependencies from
 * the context's default scope by class key.
 */
package account;

import app.account.AccountRules;
import app.account.JwtValiditySource;
import app.account.ProductViewData;
import app.account.ProfileBase;
import app.account.SessionService;

import app.bridges.EnvironmentConfig;

import app.lazy.ContextualBase;

import app.magento.rest.CartApi;
import app.magento.rest.RetailApi;

import app.task.Dispatcher;

import app.typekey.TypeKeys;

import connectivity.ConnectionTypeProvider;

import payment.PaymentSettings;

import i18n.Translator;

import injection.InjectionScopeFactory;

public final class MemberAccessProvider extends ContextualBase<MemberAccess> {
    /**
     * All twelve lookups run on each call, before the MemberAccess constructor starts.
     */
    @Override
    public MemberAccess get() {
        // The arguments follow the MemberAccess constructor order, SessionService first and
        // AccountRules last; a new constructor parameter needs a matching context.get lookup at
        // the same position.
        return new MemberAccess(this.context.get(TypeKeys.forClass(SessionService.class), InjectionScopeFactory.defaultScope()), this.context.get(TypeKeys.forClass(CartApi.class), InjectionScopeFactory.defaultScope()), this.context.get(TypeKeys.forClass(EnvironmentConfig.class), InjectionScopeFactory.defaultScope()), this.context.get(TypeKeys.forClass(ProfileBase.class), InjectionScopeFactory.defaultScope()), this.context.get(TypeKeys.forClass(ProductViewData.class), InjectionScopeFactory.defaultScope()), this.context.get(TypeKeys.forClass(ConnectionTypeProvider.class), InjectionScopeFactory.defaultScope()), this.context.get(TypeKeys.forClass(RetailApi.class), InjectionScopeFactory.defaultScope()), this.context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()), this.context.get(TypeKeys.forClass(Dispatcher.class), InjectionScopeFactory.defaultScope()), this.context.get(TypeKeys.forClass(JwtValiditySource.class), InjectionScopeFactory.defaultScope()), this.context.get(TypeKeys.forClass(PaymentSettings.class), InjectionScopeFactory.defaultScope()), this.context.get(TypeKeys.forClass(AccountRules.class), InjectionScopeFactory.defaultScope()));
    }
}
