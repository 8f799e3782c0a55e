package productpage;

import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.productdetails.AddToCartButtonView;
import com.norvabex.android.productdetails.StringSource;
import functionality.FunctionalityHelper;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of AddToCartButtonView (stringSource, functionalityHelper) from the scope.
 */
public final class AddToCartButtonViewInjector extends MembersInjector<AddToCartButtonView> {

    public AddToCartButtonViewInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(AddToCartButtonView target) {
        target.stringSource = scope.get(TypeKeys.forClass(StringSource.class), InjectionScopeFactory.create());
        target.functionalityHelper = scope.get(TypeKeys.forClass(FunctionalityHelper.class), InjectionScopeFactory.create());
    }
}
