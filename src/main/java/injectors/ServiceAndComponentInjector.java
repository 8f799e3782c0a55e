package injectors;

import com.dralanor.itch.core.MemberInjector;

import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;

import app.ui3.BindingDialog;

import i18n.Translator;

public final class ServiceAndComponentInjector extends MemberInjector<TranslatedBindingDialog> {
    public ServiceAndComponentInjector(com.dralanor.itch.core.Scope scope) {
        super(scope);
    }

    /**
     * Sets translator first, then runs the BindingDialog injector on the same object for its
     * inherited fields.
     */
    @Override
    public void inject(TranslatedBindingDialog field) {
        field.translator = scope.getInstance(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
        scope.getMemberInjector(BindingDialog.class).inject(field);
    }
}
