package com.norvabex.android.common.view;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import app.data.api.ProductRepository;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;

/**
 * viewModelComponentFactory receives a ProductRepository.
 */
public final class CheckoutInspirePointsView_ItchInjector extends b_2<CheckoutInspirePointsView> {

    public CheckoutInspirePointsView_ItchInjector(f_2 scope) {
        super(scope);
    }

    @Override
    public void inject(CheckoutInspirePointsView target_) {
        target_.viewModelComponentFactory = scope.j(TypeKeys.forClass(ProductRepository.class), InjectionScopeFactory.create());
    }
}
