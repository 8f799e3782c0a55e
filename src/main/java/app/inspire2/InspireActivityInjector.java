/*
 * Members injector for DalleLiaPresenter whose inject sets no fields and chains to no superclass
 * injector, so the target is left exactly as it is.
 */
package app.inspire2;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;

import com.norvabex.android.inspire.DalleLiaPresenter;

public final class InspireActivityInjector extends MembersInjector<DalleLiaPresenter>
{
    public InspireActivityInjector(Scope scope)
    {
        super(scope);
    }

    @Override
    public void inject(DalleLiaPresenter target)
    {
    }
}
