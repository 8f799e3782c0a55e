package com.norvabex.android.common.view;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

/**
 * Has no fields of its own and delegates to the BaseInspirePointsView injector, which fills the
 * inherited stringSource.
 */
public final class InspirePointsViewSmall_ItchInjector extends MembersInjector<InspirePointsViewSmall> {

    public InspirePointsViewSmall_ItchInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(InspirePointsViewSmall target_) {
        scope.getMembersInjector(BaseInspirePointsView.class).inject(target_);
    }
}
