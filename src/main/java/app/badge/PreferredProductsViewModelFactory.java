/*
 * Builds a PreferredProductsViewModel, resolving the component factory, translator and product
 * repository from the injection context, each in the scope returned by
 * InjectionScopeFactory.scope().
 */
package app.badge;

import app.data.api.ProductRepository;
import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class PreferredProductsViewModelFactory extends ContextualBase<PreferredProductsViewModel> {
    @Override
    public PreferredProductsViewModel get() {
        return new PreferredProductsViewModel(
            context.get(TypeKeys.forClass(viewmodel.ViewModelComponentFactory.class), InjectionScopeFactory.scope()),
            context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.scope()),
            context.get(TypeKeys.forClass(ProductRepository.class), InjectionScopeFactory.scope())
        );
    }
}
