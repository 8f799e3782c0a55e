package offers;

import app.task.MainThreadScheduler;
import app.typekey.TypeKeys;
import app.ui2.Account;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.myoffers.OfferCardController;
import i18n.Translator;
import injection.InjectionScopeFactory;
import validation2.StringValidator;

/**
 * Fills the injected fields of OfferCardController (sessionHelper, stringSource, favoriteServiceBridge, uiThreadDispatchQueue) from the scope.
 */
public final class OfferCardControllerInjector extends MembersInjector<OfferCardController> {

    public OfferCardControllerInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(OfferCardController target) {
        target.sessionHelper = scope.get(TypeKeys.forClass(Account.class), InjectionScopeFactory.create());
        target.stringSource = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
        target.favoriteServiceBridge = scope.get(TypeKeys.forClass(StringValidator.class), InjectionScopeFactory.create());
        target.uiThreadDispatchQueue = scope.get(TypeKeys.forClass(MainThreadScheduler.class), InjectionScopeFactory.create());
    }
}
