package fragments;

import app.data.api.ProductRepository;
import app.fragment.MessageFragment;
import app.session2.ScreenCallbacks;
import app.typekey.TypeKeys;
import app.ui2.Reporter;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of MessageFragment (component, messageController, viewModelComponentFactory) from the scope.
 */
public final class MessageFragmentInjector extends MembersInjector<MessageFragment> {

    public MessageFragmentInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(MessageFragment target) {
        target.component = scope.get(TypeKeys.forClass(ScreenCallbacks.class), InjectionScopeFactory.create());
        target.messageController = scope.get(TypeKeys.forClass(Reporter.class), InjectionScopeFactory.create());
        target.viewModelComponentFactory = scope.get(TypeKeys.forClass(ProductRepository.class), InjectionScopeFactory.create());
    }
}
