package app.kiosk;

import app.account.KioskConfig;
import app.account.Loadable;
import app.account.PurchaseView;
import app.account.SessionService;
import app.lazy.ContextualBase;
import app.magento.rest.CartApi;
import app.session2.ScreenCallbacks;
import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;
import storage.KeyValueStorage;

/**
 * Builds an DalleLiaManager from eight dependencies resolved in the default scope.
 */
public final class KioskViewModelProvider extends ContextualBase<DalleLiaManager> {
    public KioskViewModelProvider() {
    }

    @Override
    public DalleLiaManager get() {
        // Each call creates a new manager. The resolved arguments are positional, so their order
        // must follow the DalleLiaManager constructor's parameter order exactly.
        return new DalleLiaManager(context.get(TypeKeys.forClass(CartApi.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(Loadable.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(KeyValueStorage.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(PurchaseView.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(SessionService.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(KioskConfig.class), InjectionScopeFactory.defaultScope()), context.get(TypeKeys.forClass(ScreenCallbacks.class), InjectionScopeFactory.defaultScope()));
    }
}
