/*
 * Builds a new DalleLiaLinkPresenter on each get call, taking its twelve collaborators from the
 * injection context's default scope. The conditions link comes from the {inspire_conditions_link}
 * template. The presenter's constructor immediately restores stored links and subscribes to the
 * account, session and connectivity streams.
 */
package account;

import app.account.AccountPreferences;
import app.account.JwtValiditySource;
import app.account.ColorSelector;
import app.account.LinkStore;
import app.account.PurchaseView;
import app.account.Session;
import app.account.SessionService;

import app.lazy.ContextualBase;
import app.typekey.TypeKeys;

import app.magento.rest.CartApi;

import connectivity.ConnectionTypeProvider;

import i18n.Translator;

import storage.KeyValueStorage;

import app.session2.ScreenCallbacks;

import injection.InjectionScopeFactory;

public final class DalleLiaLinkPresenterProvider extends ContextualBase<DalleLiaLinkPresenter> {
    @Override
    public DalleLiaLinkPresenter get() {
        // Arguments follow the constructor's parameter order. The twelve collaborator types are
        // all distinct, so swapping two lookups fails to compile, but the String link is matched
        // by position only.
        return new DalleLiaLinkPresenter(
                context.get(TypeKeys.forClass(KeyValueStorage.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(AccountPreferences.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(SessionService.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(CartApi.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(PurchaseView.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(ColorSelector.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(Session.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(LinkStore.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(ConnectionTypeProvider.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(ScreenCallbacks.class), InjectionScopeFactory.defaultScope()),
                context.get(TypeKeys.forClass(JwtValiditySource.class), InjectionScopeFactory.defaultScope()),
                context.getTemplateResolver().resolve("{inspire_conditions_link}"));
    }
}
