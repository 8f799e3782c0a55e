package app.product.list;

import app.typekey.TypeKeys;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.search.results.ProductAvailabilitySection;

import i18n.Translator;

import injection.InjectionScopeFactory;

public final class ProductAvailabilitySectionInjector extends b_2<ProductAvailabilitySection>
{
    public ProductAvailabilitySectionInjector(f_2 scope)
    {
        super(scope);
    }

    @Override
    public void inject(ProductAvailabilitySection target)
    {
        // Only stringSource is filled, from the Translator binding in the default scope.
        target.stringSource = scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory.getDefault());
    }
}
