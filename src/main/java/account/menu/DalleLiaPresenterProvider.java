/*
 * Builds a new DalleLiaPresenter on each get(), resolving its Translator and Lookup from the
 * context's default injection scope.
 */
package account.menu;

import injection.InjectionScopeFactory;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import app.ui2.Lookup;
import i18n.Translator;

public final class DalleLiaPresenterProvider extends ContextualBase<DalleLiaPresenter> {
    @Override
    public DalleLiaPresenter get() {
        return new DalleLiaPresenter(
            context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.defaultScope()),
            context.get(TypeKeys.forClass(Lookup.class), InjectionScopeFactory.defaultScope()));
    }
}
