package app.ui.binding2;

import android.view.View;

import app.content.ContentBinding;

public final class RootViewBinding implements ContentBinding {
    private final View rootView;

    private RootViewBinding(View rootView) {
        this.rootView = rootView;
    }

    /**
     * A null root is rejected with a NullPointerException naming the argument, so getRoot never
     * returns null.
     */
    public static RootViewBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new RootViewBinding(rootView);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
