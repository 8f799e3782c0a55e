/*
 * Fills ScanDalleLiaActivity's cardService from the scope by its Lookup class key, then runs
 * BaseScanActivity's members injector on the same host so inherited fields are injected too.
 */
package com.norvabex.android.scan;

import com.dralanor.itch.core.Scope;

import app.ui2.Lookup;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;

public final class ScanDalleLiaActivityInjector extends com.dralanor.itch.core.MembersInjector<ScanDalleLiaActivity> {
    public ScanDalleLiaActivityInjector(Scope scope) {
        super(scope);
    }

    @Override public void inject(ScanDalleLiaActivity host) {
        host.cardService = scope.get(TypeKeys.forClass(Lookup.class), InjectionScopeFactory.create());
        scope.getMembersInjector(BaseScanActivity.class).inject(host);
    }
}
