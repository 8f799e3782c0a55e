package favoritecomment;

import app.fragment.PilotActivity;
import app.typekey.TypeKeys;
import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.favorite.editcomment.EditFavoriteCommentActivity;
import injection.InjectionScopeFactory;

/**
 * Fills the injected fields of EditFavoriteCommentActivity (no fields of its own) from the scope, then hands it to the injector of PilotActivity.
 */
public final class EditFavoriteCommentActivityInjector extends MembersInjector<EditFavoriteCommentActivity> {

    public EditFavoriteCommentActivityInjector(Scope scope) {
        super(scope);
    }

    @Override
    public void inject(EditFavoriteCommentActivity target) {
        scope.getMembersInjector(PilotActivity.class).inject(target);
    }
}
