package app.ui.list;

import com.dralanor.itch.core.b_2;

public final class ActivityInjector
        extends b_2<RegisteredViewHolder> {

    public ActivityInjector(com.dralanor.itch.core.f_2 injectionScope) {
        super(injectionScope);
    }

    @Override
    public void inject(RegisteredViewHolder obj) {
    }
}
