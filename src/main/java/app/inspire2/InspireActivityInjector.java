package app.inspire2;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;

import com.norvabex.android.inspire.DalleLiaPresenter;

public final class InspireActivityInjector extends b_2<DalleLiaPresenter>
{
    public InspireActivityInjector(f_2 scope)
    {
        super(scope);
    }

    /**
     * There are no fields to fill, so this does nothing.
     */
    @Override
    public void inject(DalleLiaPresenter target)
    {
    }
}
