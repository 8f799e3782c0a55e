/*
 * Members injector for RegisteredViewHolder that keeps the given scope but sets no fields, so
 * inject does nothing.
 */
package app.ui.list;

import com.dralanor.itch.core.MembersInjector;

public final class ActivityInjector
        extends MembersInjector<RegisteredViewHolder> {

    public ActivityInjector(com.dralanor.itch.core.Scope injectionScope) {
        super(injectionScope);
    }

    @Override
    public void inject(RegisteredViewHolder obj) {
    }
}
