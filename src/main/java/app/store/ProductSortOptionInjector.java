package app.store;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

/**
 * Sets only the translator, which is the single injected field of ProductSortOption.
 */
public final class ProductSortOptionInjector extends b_2<ProductSortOption> {

    public ProductSortOptionInjector(f_2 scope) {
        super(scope);
    }

    @Override
    public void inject(ProductSortOption instance) {
        instance.strings = this.scope.j(TypeKeys.forClass(Translator.class), InjectionScopeFactory
                .create());
    }

}
