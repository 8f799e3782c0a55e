package app.injection;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import app.typekey.TypeKeys;

import i18n.Translator;

import app.ui3.BindingDialog;

import injection.InjectionScopeFactory;
import rootkeys.RootKey;

/**
 * Injects into a RootKey: sets its translator from the scope, then runs the BindingDialog
 * injection on it.
 */
public final class RootInjector extends MembersInjector<RootKey> {
    public RootInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(RootKey instance) {
        // The translator is assigned before the BindingDialog injection runs on the same instance.
        instance.translator = this.scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
        this.scope.getMembersInjector(BindingDialog.class).inject(instance);
    }
}
