/*
 * Plain view binding with no observable state: it looks up the children of a ConstraintLayout root
 * by id and keeps them in final fields.
 */
package app.ui.binding2;

import android.view.View;
import com.norvabex.android.R;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;


import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class CheckoutTwoViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final View headerView;

    public final ConstraintLayout bodyLayout;

    public final View footerView;

    private CheckoutTwoViewBinding(ConstraintLayout rootView, View headerView,
            ConstraintLayout bodyLayout, View footerView) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.bodyLayout = bodyLayout;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * If either child id is absent, it throws NullPointerException. The message uses the resource
     * name of the id looked up last, so it names the view that was missing. A root that is not a
     * ConstraintLayout makes the casts throw ClassCastException.
     */
    @NonNull
    public static CheckoutTwoViewBinding bind(@NonNull View rootView) {

        int id;
        id = R.id.header_view;
        View headerView = ViewBindings.findChildViewById(rootView, id);
        if (headerView != null) {

            // The body is the root view itself, not a child looked up by id.
            ConstraintLayout bodyLayout = (ConstraintLayout) rootView;

            id = R.id.footer_view;
            View footerView = ViewBindings.findChildViewById(rootView, id);
            if (footerView != null) {
                return new CheckoutTwoViewBinding((ConstraintLayout) rootView, headerView, bodyLayout,
                        footerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
