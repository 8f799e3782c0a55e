/*
 * Injects an InspirePointDetailsActivity only through the ModalActivity members injector; it fills
 * no fields of its own, so all injected state comes from that superclass chain.
 */
package app.inspire2;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import com.norvabex.android.common.activity.ModalActivity;
import com.norvabex.android.inspire.InspirePointDetailsActivity;

public final class InspirePointDetailsActivityInjector extends MembersInjector<InspirePointDetailsActivity>
{
    public InspirePointDetailsActivityInjector(Scope scope)
    {
        super(scope);
    }

    @Override
    public void inject(InspirePointDetailsActivity target)
    {
        scope.getMembersInjector(ModalActivity.class).inject(target);
    }
}
