package dallelia;

import app.inspire2.DalleLiaBinder;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import i18n.Translator;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of DalleLiaBinder (stringSource) from the scope.
 */
public final class DalleLiaBinderInjector extends MembersInjector<DalleLiaBinder> {

    public DalleLiaBinderInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(DalleLiaBinder target) {
        target.stringSource = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    }
}
