/*
 * Gives a ProductAvailabilitySection its stringSource Translator, resolved from the scope under
 * the default injection scope; no superclass injector is called, so only this one field is filled.
 */
package app.product.list;

import app.typekey.TypeKeys;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.search.results.ProductAvailabilitySection;

import i18n.Translator;

import injection.InjectionScopeFactory;

public final class ProductAvailabilitySectionInjector extends MembersInjector<ProductAvailabilitySection>
{
    public ProductAvailabilitySectionInjector(Scope scope)
    {
        super(scope);
    }

    @Override
    public void inject(ProductAvailabilitySection target)
    {
        target.stringSource = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.getDefault());
    }
}
