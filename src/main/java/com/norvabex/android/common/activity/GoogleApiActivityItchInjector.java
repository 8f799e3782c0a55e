package com.norvabex.android.common.activity;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import app.core2.LocationProvider;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;

/**
 * Sets presenter2, then runs the BaseActivity injector so the inherited fields are filled too.
 */
public final class GoogleApiActivityItchInjector extends b_2<GoogleApiActivity> {

    public GoogleApiActivityItchInjector(f_2 scope) {
        super(scope);
    }

    @Override
    public void inject(GoogleApiActivity target_) {
        target_.presenter2 = scope.j(TypeKeys.forClass(LocationProvider.class), InjectionScopeFactory.create());
        scope.k(BaseActivity.class).inject(target_);
    }
}
