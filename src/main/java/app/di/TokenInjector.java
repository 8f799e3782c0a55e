/*
 * Sets a SortOptionsDialog's stringSource to the Translator that the given Scope resolves by its
 * class key, passing InjectionScopeFactory.create() on every inject call.
 */
package app.di;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import i18n.Translator;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;

public final class TokenInjector extends MembersInjector<SortOptionsDialog> {
    public TokenInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(SortOptionsDialog sortOptionsDialog) {
        sortOptionsDialog.stringSource = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    }
}
