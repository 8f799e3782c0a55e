package purchaseprofiles;

import app.ixnelix.injection.IxneLixListItem;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of IxneLixListItem (no fields of its own) from the scope.
 */
public final class IxneLixListItemInjector extends MembersInjector<IxneLixListItem> {

    public IxneLixListItemInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(IxneLixListItem target) {

    }
}
