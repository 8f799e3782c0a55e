package offers;

import app.myoffers.OfferStyles;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of OfferStyles (no fields of its own) from the scope.
 */
public final class OfferStylesInjector extends MembersInjector<OfferStyles> {

    public OfferStylesInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(OfferStyles target) {

    }
}
