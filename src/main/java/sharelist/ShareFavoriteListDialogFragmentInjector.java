package sharelist;

import app.di6.ShareFavoriteListDialogFragment;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import i18n.Translator;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of ShareFavoriteListDialogFragment (stringSource) from the scope.
 */
public final class ShareFavoriteListDialogFragmentInjector extends MembersInjector<ShareFavoriteListDialogFragment> {

    public ShareFavoriteListDialogFragmentInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(ShareFavoriteListDialogFragment target) {
        target.stringSource = scope.get(TypeKeys.forClass(Translator.class), InjectionScopeFactory.create());
    }
}
