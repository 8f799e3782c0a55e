/*
 * Member injector for PasswordDialogLauncher. It fills stringSource with the Translator and
 * passwordValidator with the PasswordValidator, each fetched from the scope by class key with the
 * default injection scope.
 */
package app.ui3;

import app.typekey.TypeKeys;
import i18n.Translator;
import passwordcheck.PasswordValidator;
import injection.InjectionScopeFactory;

public final class ListInjector extends com.dralanor.itch.core.MembersInjector<PasswordDialogLauncher> {
    public ListInjector(final com.dralanor.itch.core.Scope scope) {
        super(scope);
    }

    @Override
    public void inject(final PasswordDialogLauncher view) {
        view.stringSource = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.getDefaultScope());
        view.passwordValidator = scope.get(TypeKeys.forClass(PasswordValidator.class), InjectionScopeFactory.getDefaultScope());
    }
}
