package app.injection;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import app.typekey.TypeKeys;

import i18n.Translator;

import app.ui3.BindingDialog;

import injection.InjectionScopeFactory;

/**
 * Injects into an InjectionTarget: sets its translator from the scope, then runs the BindingDialog
 * injection on it.
 */
public final class RootInjector extends b_2<InjectionTarget> {
    public RootInjector(f_2 scope) {
        super(scope);
    }

    @Override
    public void inject(InjectionTarget instance) {
        // The translator is assigned before the BindingDialog injection runs on the same instance.
        instance.translator = this.scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
        this.scope.k(BindingDialog.class).inject(instance);
    }
}
