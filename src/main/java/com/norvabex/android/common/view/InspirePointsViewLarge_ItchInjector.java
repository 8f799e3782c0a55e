package com.norvabex.android.common.view;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

/**
 * Has no fields of its own; it delegates to the BaseInspirePointsView injector.
 */
public final class InspirePointsViewLarge_ItchInjector extends b_2<InspirePointsViewLarge> {

    public InspirePointsViewLarge_ItchInjector(f_2 scope) {
        super(scope);
    }

    @Override
    public void inject(InspirePointsViewLarge target_) {
        scope.k(BaseInspirePointsView.class).inject(target_);
    }
}
