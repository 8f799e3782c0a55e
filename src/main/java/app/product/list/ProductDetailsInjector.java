/*
 * Injects a ProductDetailsAdapter: tracker receives the Preferences instance and
 * favoriteServiceBridge the StringValidator, both from the default scope, and then the
 * BaseProductAdapter members injector fills the inherited fields after these two are set.
 */
package app.product.list;

import app.typekey.TypeKeys;

import app.ui.list.BaseProductAdapter;

import app.ui2.Preferences;

import validation2.StringValidator;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import injection.InjectionScopeFactory;

public final class ProductDetailsInjector extends MembersInjector<ProductDetailsAdapter>
{
    public ProductDetailsInjector(Scope scope)
    {
        super(scope);
    }

    @Override
    public void inject(ProductDetailsAdapter target)
    {
        target.tracker = scope.get(TypeKeys.forClass(Preferences.class), InjectionScopeFactory.getDefault());
        target.favoriteServiceBridge = scope.get(TypeKeys.forClass(StringValidator.class), InjectionScopeFactory.getDefault());

        scope.getMembersInjector(BaseProductAdapter.class).inject(target);
    }
}
