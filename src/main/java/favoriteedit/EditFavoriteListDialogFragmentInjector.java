package favoriteedit;

import app.favorite.edit.EditFavoriteListDialogFragment;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import i18n.Translator;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of EditFavoriteListDialogFragment (stringSource) from the scope.
 */
public final class EditFavoriteListDialogFragmentInjector extends MembersInjector<EditFavoriteListDialogFragment> {

    public EditFavoriteListDialogFragmentInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(EditFavoriteListDialogFragment target) {
        target.stringSource = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    }
}
