package availability;

import app.product.list.ErrorView;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import i18n.Translator;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of ErrorView (stringSource) from the scope.
 */
public final class ErrorViewInjector extends MembersInjector<ErrorView> {

    public ErrorViewInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(ErrorView target) {
        target.stringSource = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    }
}
