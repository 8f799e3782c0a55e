package com.norvabex.android.productdetails;

import com.dralanor.itch.core.f_2;

import injection.InjectionScopeFactory;
import app.data.api.ProductRepository;
import app.typekey.TypeKeys;

public final class ProductDetailsAdapterInjector extends com.dralanor.itch.core.b_2<ProductDetailsAdapter> {
    public ProductDetailsAdapterInjector(f_2 scope) {
        super(scope);
    }

    /**
     * Writes the package-private productRepository field directly, so that field must stay visible
     * to this package.
     */
    @Override public void inject(ProductDetailsAdapter host) {
        host.productRepository = scope.j(TypeKeys.forClass(ProductRepository.class), InjectionScopeFactory.create());
    }
}
