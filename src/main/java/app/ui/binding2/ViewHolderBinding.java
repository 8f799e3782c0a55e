/*
 * A plain view binding for the view_holder layout whose only member is its ConstraintLayout root.
 * inflate always inflates without attaching and then adds the view to the parent itself when
 * asked, so parent must be non-null in that case. bind rejects a null root with a
 * NullPointerException and casts any other view to ConstraintLayout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import app.ids2.LayoutIds;

public final class ViewHolderBinding implements ViewBinding {
    private final ConstraintLayout root;

    private ViewHolderBinding(ConstraintLayout root2) {
        this.root = root2;
    }

    public static ViewHolderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root2 = inflater.inflate(LayoutIds.view_holder, parent, false);
        if (attachToParent) {
            parent.addView(root2);
        }
        return bind(root2);
    }

    public static ViewHolderBinding bind(View rootView) {
        if (rootView != null) {
            return new ViewHolderBinding((ConstraintLayout) rootView);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
