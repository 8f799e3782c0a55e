/*
 * Injects the LocationProvider that GoogleApiActivity keeps in presenter2. It then hands the same
 * activity to the scope's BaseActivity injector, so the inherited fields get filled too.
 */
package com.norvabex.android.common.activity;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import app.core2.LocationProvider;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;

public final class GoogleApiActivityItchInjector extends MembersInjector<GoogleApiActivity> {

    public GoogleApiActivityItchInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(GoogleApiActivity target_) {
        target_.presenter2 = scope.get(TypeKeys.forClass(LocationProvider.class), InjectionScopeFactory.create());
        scope.getMembersInjector(BaseActivity.class).inject(target_);
    }
}
