/*
 * Builds a ScanHistoryPresenter by resolving its five constructor dependencies from the inherited
 * context by type key within InjectionScopeFactory.scope().
 */
package app.scanhistory3;

import app.data.api.ProductRepository;
import app.lazy.ContextualBase;
import app.magento.rest.ErrorMessageResolver;
import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;
import storage.KeyValueStorage;

public final class ScanHistoryPresenterProvider extends ContextualBase<ScanHistoryPresenter> {


    @Override
    public ScanHistoryPresenter get() {
        // Each get() constructs a new presenter, and that constructor itself reads stored history
        // and may start a product search.
        return new ScanHistoryPresenter(context.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.scope()), context.get(TypeKeys.forClass(KeyValueStorage.class), InjectionScopeFactory.scope()), context.get(TypeKeys.forClass(ProductRepository.class), InjectionScopeFactory.scope()), context.get(TypeKeys.forClass(viewmodel.ViewModelComponentFactory.class), InjectionScopeFactory.scope()), context.get(TypeKeys.forClass(ErrorMessageResolver.class), InjectionScopeFactory.scope()));
    }

}
