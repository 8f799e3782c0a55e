package cocktails;

import app.fragment.PilotActivity;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.cocktail.CocktailsDetailActivity;

/**
 * Fills the injected fields of CocktailsDetailActivity (no fields of its own) from the scope, then hands it to the injector of PilotActivity.
 */
public final class CocktailsDetailActivityInjector extends MembersInjector<CocktailsDetailActivity> {

    public CocktailsDetailActivityInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(CocktailsDetailActivity target) {
        scope.getMembersInjector(PilotActivity.class).inject(target);
    }
}
