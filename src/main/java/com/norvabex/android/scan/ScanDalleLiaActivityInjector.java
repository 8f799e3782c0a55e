package com.norvabex.android.scan;

import com.dralanor.itch.core.f_2;

import card.InspireCardService;
import injection.InjectionScopeFactory;
import app.typekey.TypeKeys;

public final class ScanDalleLiaActivityInjector extends com.dralanor.itch.core.b_2<ScanDalleLiaActivity> {
    public ScanDalleLiaActivityInjector(f_2 scope) {
        super(scope);
    }

    /**
     * Sets cardService, which is why that field is package-visible, then runs the BaseScanActivity
     * injection on the same host.
     */
    @Override public void inject(ScanDalleLiaActivity host) {
        host.cardService = scope.j(TypeKeys.forClass(InspireCardService.class), InjectionScopeFactory.create());
        scope.k(BaseScanActivity.class).inject(host);
    }
}
