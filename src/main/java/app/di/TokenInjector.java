package app.di;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import i18n.Translator;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;

/**
 * The injector assigns the dialog's stringSource field directly, so that field must stay reachable
 * from this class.
 */
public final class TokenInjector extends b_2<SortOptionsDialog> {
    public TokenInjector(f_2 scope) {
        super(scope);
    }

    @Override
    public void inject(SortOptionsDialog sortOptionsDialog) {
        sortOptionsDialog.stringSource = scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    }
}
