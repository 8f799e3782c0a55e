package dialogs;

import app.typekey.TypeKeys;
import app.ui3.PasswordDialogLauncher;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import i18n.Translator;
import injection.InjectionScopeFactory;
import passwordcheck.PasswordValidator;

/**
 * Fills the injected fields of PasswordDialogLauncher (passwordValidator, stringSource) from the scope.
 */
public final class PasswordDialogLauncherInjector extends MembersInjector<PasswordDialogLauncher> {

    public PasswordDialogLauncherInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(PasswordDialogLauncher target) {
        target.passwordValidator = scope.get(TypeKeys.forClass(PasswordValidator.class), InjectionScopeFactory.create());
        target.stringSource = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    }
}
