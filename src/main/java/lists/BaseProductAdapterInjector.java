package lists;

import app.injection8.LimitationChecker;
import app.task.MainThreadScheduler;
import app.typekey.TypeKeys;
import app.ui.list.BaseProductAdapter;
import app.ui2.Account;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import i18n.Translator;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of BaseProductAdapter (account, uiThreadDispatchQueue, stringSource, functionalityHelper) from the scope.
 */
public final class BaseProductAdapterInjector extends MembersInjector<BaseProductAdapter> {

    public BaseProductAdapterInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(BaseProductAdapter target) {
        target.account = scope.get(TypeKeys.forClass(Account.class), InjectionScopeFactory.create());
        target.uiThreadDispatchQueue = scope.get(TypeKeys.forClass(MainThreadScheduler.class), InjectionScopeFactory.create());
        target.stringSource = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
        target.functionalityHelper = scope.get(TypeKeys.forClass(LimitationChecker.class), InjectionScopeFactory.create());
    }
}
