/*
 * Injects an AddToFavoriteActivity by handing it to the members injector keyed on
 * PilotActivity.class. It sets no field of its own, so all its dependencies come from that base
 * step.
 */
package app.favorite.injection;

import app.fragment.PilotActivity;

import com.dralanor.itch.core.MembersInjector;
import com.norvabex.android.favorite.add.AddToFavoriteActivity;

/**
 * Field injection for the class {@link com.norvabex.android.favorite.add.AddToFavoriteActivity}.
 */
public final class AddToFavoriteActivityInjector extends MembersInjector<AddToFavoriteActivity> {
    public AddToFavoriteActivityInjector(com.dralanor.itch.core.Scope scope) {
        super(scope);
    }

    @Override
    public void inject(AddToFavoriteActivity instance) {
        this.scope.getMembersInjector(PilotActivity.class).inject(instance);
    }
}
