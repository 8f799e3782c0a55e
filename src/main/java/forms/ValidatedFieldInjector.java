package forms;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import app.typekey.TypeKeys;

import i18n.Translator;

import injection.InjectionScopeFactory;

public final class ValidatedFieldInjector extends b_2<ValidatedField> {
    public ValidatedFieldInjector(f_2 i) {
        super(i);
    }

    @Override
    public void inject(ValidatedField instance) {
        // Assigns the package-private field directly, so this injector must stay in the forms
        // package.
        instance.messageSource = scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    }
}
