package com.norvabex.android.common.view;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import app.data.api.ProductRepository;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;

/**
 * Sets the viewModelComponentFactory field of CheckoutInspirePointsView to the ProductRepository
 * from the scope. This is the only field set, and no other injector is called.
 */
public final class CheckoutInspirePointsView_ItchInjector extends MembersInjector<CheckoutInspirePointsView> {

    public CheckoutInspirePointsView_ItchInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(CheckoutInspirePointsView target_) {
        target_.viewModelComponentFactory = scope.get(TypeKeys.forClass(ProductRepository.class), InjectionScopeFactory.create());
    }
}
