/*
 * Fills ValidatedField's translator from the scope's Translator binding, resolving it with a fresh
 * injection scope for each instance it injects.
 */
package forms;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import app.typekey.TypeKeys;

import i18n.Translator;

import injection.InjectionScopeFactory;

public final class ValidatedFieldInjector extends MembersInjector<ValidatedField> {
    public ValidatedFieldInjector(Scope i) {
        super(i);
    }

    @Override
    public void inject(ValidatedField instance) {
        instance.messageSource = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    }
}
