package app.inspire2;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import com.norvabex.android.common.activity.ModalActivity;
import com.norvabex.android.inspire.InspirePointDetailsActivity;

public final class InspirePointDetailsActivityInjector extends b_2<InspirePointDetailsActivity>
{
    public InspirePointDetailsActivityInjector(f_2 scope)
    {
        super(scope);
    }

    @Override
    public void inject(InspirePointDetailsActivity target)
    {
        // Nothing is set here. Only what the ModalActivity injector fills is applied.
        scope.k(ModalActivity.class).inject(target);
    }
}
