package app.navigation2;

import android.view.ViewGroup;

import app.di4.ResourceKey;

/**
 * Base for views that show a message; this implementation does nothing.
 */
public class BaseMessageView {

    /**
     * The container is ignored here. Subclasses keep their own reference.
     */
    public BaseMessageView(ViewGroup container) {
    }

    public void show(ResourceKey response) {
    }

    public void dismiss() {
    }

}
