package lists;

import app.typekey.TypeKeys;
import app.ui.list.RegisteredViewHolder;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of RegisteredViewHolder (no fields of its own) from the scope.
 */
public final class RegisteredViewHolderInjector extends MembersInjector<RegisteredViewHolder> {

    public RegisteredViewHolderInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(RegisteredViewHolder target) {

    }
}
