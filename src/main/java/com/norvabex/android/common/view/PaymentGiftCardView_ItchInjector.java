package com.norvabex.android.common.view;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import app.data.api.ProductRepository;
import injection.InjectionScopeFactory;
import app.task.MainThreadScheduler;
import app.typekey.TypeKeys;

/**
 * Fills two fields of PaymentGiftCardView: viewModelComponentFactory with the ProductRepository
 * and uiThreadDispatchQueue with the MainThreadScheduler. Each is looked up by its class key with
 * a fresh injection scope object, and no base-class injector is called.
 */
public final class PaymentGiftCardView_ItchInjector extends MembersInjector<PaymentGiftCardView> {

    public PaymentGiftCardView_ItchInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(PaymentGiftCardView target_) {
        target_.viewModelComponentFactory = scope.get(TypeKeys.forClass(ProductRepository.class), InjectionScopeFactory.create());
        target_.uiThreadDispatchQueue = scope.get(TypeKeys.forClass(MainThreadScheduler.class), InjectionScopeFactory.create());
    }
}
