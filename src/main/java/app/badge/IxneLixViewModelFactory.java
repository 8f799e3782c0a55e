/*
 * Builds a CategoryProfileViewModel, resolving its component factory and translator from the
 * injection context in the scope given by InjectionScopeFactory.scope().
 */
package app.badge;

import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class IxneLixViewModelFactory extends ContextualBase<CategoryProfileViewModel> {
    @Override
    public CategoryProfileViewModel get() {
        return new CategoryProfileViewModel(
            context.get(TypeKeys.forClass(viewmodel.ViewModelComponentFactory.class), InjectionScopeFactory.scope()),
            context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.scope())
        );
    }
}
