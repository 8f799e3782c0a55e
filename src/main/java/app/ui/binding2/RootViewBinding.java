package app.ui.binding2;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class RootViewBinding implements ViewBinding {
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
