/*
 * Members injector that fills four fields of BaseProductAdapter: account, uiThreadDispatchQueue,
 * stringSource and functionalityHelper. Each value is looked up from the scope by a class type
 * key, with the default scope from InjectionScopeFactory.
 */
package app.ui.list;

import com.dralanor.itch.core.MembersInjector;

import app.task.MainThreadScheduler;

import app.typekey.TypeKeys;

public final class MainInjector
        extends MembersInjector<BaseProductAdapter> {

    public MainInjector(com.dralanor.itch.core.Scope injectionScope) {
        super(injectionScope);
    }

    @Override
    public void inject(BaseProductAdapter obj) {
        obj.account = scope.get(TypeKeys.forClass(app.ui2.Account.class), injection.InjectionScopeFactory.defaultScope());
        obj.uiThreadDispatchQueue = scope.get(TypeKeys.forClass(MainThreadScheduler.class), injection.InjectionScopeFactory.defaultScope());
        // The field names differ from the looked-up types, for example stringSource receives the
        // Translator, so go by the key when changing a binding.
        obj.stringSource = scope.get(TypeKeys.forClass(i18n.Translator.class), injection.InjectionScopeFactory.defaultScope());
        obj.functionalityHelper = scope.get(TypeKeys.forClass(app.injection8.LimitationChecker.class), injection.InjectionScopeFactory.defaultScope());
    }
}
