package sorting;

import app.di.SortOptionsDialog;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import i18n.Translator;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of SortOptionsDialog (stringSource) from the scope.
 */
public final class SortOptionsDialogInjector extends MembersInjector<SortOptionsDialog> {

    public SortOptionsDialogInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(SortOptionsDialog target) {
        target.stringSource = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    }
}
