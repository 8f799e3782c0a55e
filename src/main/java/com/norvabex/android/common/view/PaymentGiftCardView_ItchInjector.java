package com.norvabex.android.common.view;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import app.data.api.ProductRepository;
import injection.InjectionScopeFactory;
import app.task.MainThreadScheduler;
import app.typekey.TypeKeys;

/**
 * viewModelComponentFactory receives a ProductRepository and uiThreadDispatchQueue a
 * MainThreadScheduler.
 */
public final class PaymentGiftCardView_ItchInjector extends b_2<PaymentGiftCardView> {

    public PaymentGiftCardView_ItchInjector(f_2 scope) {
        super(scope);
    }

    @Override
    public void inject(PaymentGiftCardView target_) {
        target_.viewModelComponentFactory = scope.j(TypeKeys.forClass(ProductRepository.class), InjectionScopeFactory.create());
        target_.uiThreadDispatchQueue = scope.j(TypeKeys.forClass(MainThreadScheduler.class), InjectionScopeFactory.create());
    }
}
