package scanning;

import app.typekey.TypeKeys;
import app.ui2.OrderRepository;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.scan.BaseScanActivity;
import com.norvabex.android.scan.ScanProductActivity;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of ScanProductActivity (productController) from the scope, then hands it to the injector of BaseScanActivity.
 */
public final class ScanProductActivityInjector extends MembersInjector<ScanProductActivity> {

    public ScanProductActivityInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(ScanProductActivity target) {
        target.productController = scope.get(TypeKeys.forClass(OrderRepository.class), InjectionScopeFactory.create());
        scope.getMembersInjector(BaseScanActivity.class).inject(target);
    }
}
