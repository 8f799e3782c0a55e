package consent.dialog;

import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

/**
 * Provides a consent model for the current language, opened from onboarding, when the scope is
 * asked for one without arguments.
 */
public final class ConsentDialogFactory extends ContextualBase<ConsentDialogBase> {

    @Override
    public ConsentDialogBase get() {
        Translator translator = context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
        return new ConsentDialogBase(new ConsentArgs(translator.getLocale(), ConsentArgs.EntryPoint.ONBOARDING));
    }
}
