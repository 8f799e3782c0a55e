/*
 * Builds a new AccountMenuImpl on each get call. PaymentSettings, SessionService, ProfileBase,
 * Translator and EnvironmentConfig are pulled from the context in the default scope, in
 * constructor order. The order-status link template is resolved from the {order_status_link} key
 * and passed in last.
 */
package app.data.impl;

import app.account.ProfileBase;
import app.account.SessionService;
import app.bridges.EnvironmentConfig;
import app.lazy.ContextualBase;
import injection.InjectionScopeFactory;
import payment.PaymentSettings;
import app.typekey.TypeKeys;
import i18n.Translator;

public final class AccountMenuProvider extends ContextualBase<AccountMenuImpl> {
    @Override
    public AccountMenuImpl get() {
        return new AccountMenuImpl(context.get(TypeKeys.forClass(PaymentSettings.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(SessionService.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(ProfileBase.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(EnvironmentConfig.class), InjectionScopeFactory.defaultScope()), context.getTemplateResolver().resolve("{order_status_link}"));
    }
}
