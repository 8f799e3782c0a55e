package productdetail;

import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import viewmodel.ViewModelComponentFactory;
import injection.InjectionScopeFactory;

/**
 * Creates a new presenter on every get() from the injected ViewModelComponentFactory.
 */
public final class ProductCardPresenterProvider extends ContextualBase<ProductCardPresenter> {
    @Override
    public ProductCardPresenter get() {
        return new ProductCardPresenter(this.context.get(TypeKeys.forClass(ViewModelComponentFactory.class), InjectionScopeFactory.scope()));
    }
}
