package availability;

import app.product.list.ProductAdapter;
import app.typekey.TypeKeys;
import app.ui.list.BaseProductAdapter;
import app.ui2.Preferences;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import injection.InjectionScopeFactory;
import validation2.StringValidator;

/**
 * Fills the injected fields of ProductAdapter (tracker, favoriteServiceBridge) from the scope, then hands it to the injector of BaseProductAdapter.
 */
public final class ProductAdapterInjector extends MembersInjector<ProductAdapter> {

    public ProductAdapterInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(ProductAdapter target) {
        target.tracker = scope.get(TypeKeys.forClass(Preferences.class), InjectionScopeFactory.create());
        target.favoriteServiceBridge = scope.get(TypeKeys.forClass(StringValidator.class), InjectionScopeFactory.create());
        scope.getMembersInjector(BaseProductAdapter.class).inject(target);
    }
}
