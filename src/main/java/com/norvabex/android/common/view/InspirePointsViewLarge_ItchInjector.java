package com.norvabex.android.common.view;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

/**
 * Has no fields of its own and delegates to the BaseInspirePointsView injector, which fills the
 * inherited stringSource.
 */
public final class InspirePointsViewLarge_ItchInjector extends MembersInjector<InspirePointsViewLarge> {

    public InspirePointsViewLarge_ItchInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(InspirePointsViewLarge target_) {
        scope.getMembersInjector(BaseInspirePointsView.class).inject(target_);
    }
}
