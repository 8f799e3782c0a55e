/*
 * Sets ProductSortOption's only transient field, its translator, from the scope by class key,
 * passing a newly created injection scope to the lookup.
 */
package app.store;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import app.typekey.TypeKeys;
import i18n.Translator;
import injection.InjectionScopeFactory;

public final class ProductSortOptionInjector extends MembersInjector<ProductSortOption> {

    public ProductSortOptionInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(ProductSortOption instance) {
        instance.strings = this.scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory
                .create());
    }

}
