package productdetail;

import app.lazy.ContextualBase;
import app.typekey.TypeKeys;
import app.data.api.ProductRepository;
import injection.InjectionScopeFactory;

/**
 * Creates a new presenter on every get() from the injected ProductRepository.
 */
public final class ProductCardPresenterProvider extends ContextualBase<ProductCardPresenter> {
    @Override
    public ProductCardPresenter get() {
        return new ProductCardPresenter(this.context.get(TypeKeys.forClass(ProductRepository.class), InjectionScopeFactory.scope()));
    }
}
