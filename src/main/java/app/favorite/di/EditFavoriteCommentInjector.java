package app.favorite.di;

import app.fragment.PilotActivity;

import com.dralanor.itch.core.b_2;
import com.dralanor.itch.core.f_2;
import com.norvabex.android.favorite.editcomment.EditFavoriteCommentActivity;

public final class EditFavoriteCommentInjector extends b_2<EditFavoriteCommentActivity>
{
    public EditFavoriteCommentInjector(final f_2 scope)
    {
        super(scope);
    }

    @Override
    public void inject(final EditFavoriteCommentActivity instance)
    {
        // Injection is requested with PilotActivity.class, not EditFavoriteCommentActivity.class.
        scope.k(PilotActivity.class).inject(instance);
    }
}
