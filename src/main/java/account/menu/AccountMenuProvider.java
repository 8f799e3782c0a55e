/*
 * Builds a new AccountMenu on each get() call, resolving its Translator, ViewModelComponentFactory
 * and LinkProvider from the inherited context, with a freshly created injection scope for each
 * lookup.
 */
package account.menu;

import injection.InjectionScopeFactory;
import app.lazy.ContextualBase;
import viewmodel.ViewModelComponentFactory;
import app.typekey.TypeKeys;
import app.ui2.LinkProvider;
import i18n.Translator;

public final class AccountMenuProvider extends ContextualBase<AccountMenu> {

    @Override
    public AccountMenu get() {
        return new AccountMenu(
                context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create()),
                context.get(TypeKeys.forClass(ViewModelComponentFactory.class), InjectionScopeFactory.create()),
                context.get(TypeKeys.forClass(LinkProvider.class), InjectionScopeFactory.create()));
    }
}
