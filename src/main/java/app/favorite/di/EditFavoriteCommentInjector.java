/*
 * Fills the injected members of the favourite-comment editing activity by handing the instance to
 * the scope's members injector registered for PilotActivity.
 */
package app.favorite.di;

import app.fragment.PilotActivity;

import com.dralanor.itch.core.MembersInjector;
import com.dralanor.itch.core.Scope;
import com.norvabex.android.favorite.editcomment.EditFavoriteCommentActivity;

public final class EditFavoriteCommentInjector extends MembersInjector<EditFavoriteCommentActivity>
{
    public EditFavoriteCommentInjector(final Scope scope)
    {
        super(scope);
    }

    @Override
    public void inject(final EditFavoriteCommentActivity instance)
    {
        scope.getMembersInjector(PilotActivity.class).inject(instance);
    }
}
