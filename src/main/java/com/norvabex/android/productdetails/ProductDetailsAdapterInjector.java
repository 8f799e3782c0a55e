/*
 * Fills ProductDetailsAdapter's productRepository field from the given scope, looking it up by its
 * class key with a fresh injection scope from InjectionScopeFactory.
 */
package com.norvabex.android.productdetails;

import com.dralanor.itch.core.Scope;

import injection.InjectionScopeFactory;
import app.data.api.ProductRepository;
import app.typekey.TypeKeys;

public final class ProductDetailsAdapterInjector extends com.dralanor.itch.core.MembersInjector<ProductDetailsAdapter> {
    public ProductDetailsAdapterInjector(Scope scope) {
        super(scope);
    }

    @Override public void inject(ProductDetailsAdapter host) {
        host.productRepository = scope.get(TypeKeys.forClass(ProductRepository.class), InjectionScopeFactory.create());
    }
}
