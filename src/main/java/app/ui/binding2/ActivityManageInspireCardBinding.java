/*
 * Holds typed references to the views of an inflated layout, as an abstract data-binding base that
 * a subclass completes with the binding logic. Each view arrives through the protected constructor
 * and is kept in a public final field, so callers reach views directly instead of looking them up
 * by id. The static inflate methods are the entry points: the one-argument form passes the default
 * binding component to the two-argument form. That form inflates ResourceIds.toolbar_detail_layout
 * with no parent and without attaching it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.dralanor.coffeeshop.view.UnderlinedTextView;
import com.norvabex.android.common.view.ToolbarView;

import app.resources4.ResourceIds;

public abstract class ActivityManageInspireCardBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final UnderlinedTextView underlinedText;
    public final ConstraintLayout rootContainer;
    public final TextView subtitleText;
    public final TextView labelText;

    public final ToolbarView toolbarView;
    public final TextView footerText;
    public final ImageView primaryImage;

    public final ImageView secondaryImage;
    public final LinearLayout leftContainer;
    public final CoordinatorLayout coordinatorLayout;

    public final LinearLayout rightContainer;
    public final TextView valueText;
    public final TextView titleText;

    public final ImageButton backButton;

    /**
     * Passes the binding component, root and local field count up to ViewDataBinding, then stores
     * each view. The parameter order differs from the field declaration order, so a subclass must
     * pass views by parameter position.
     */
    protected ActivityManageInspireCardBinding(Object _bindingComponent, View root, int _localFieldCount, ImageButton backButton, AppBarLayout appBar, ConstraintLayout rootContainer, ImageView primaryImage, ImageView secondaryImage, LinearLayout leftContainer, CoordinatorLayout coordinatorLayout, LinearLayout rightContainer, ToolbarView toolbarView, TextView titleText, TextView subtitleText, TextView labelText, TextView valueText, UnderlinedTextView underlinedText, TextView footerText) {
        super(_bindingComponent, root, _localFieldCount);
        this.backButton = backButton;
        this.appBar = appBar;
        this.rootContainer = rootContainer;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.leftContainer = leftContainer;
        this.coordinatorLayout = coordinatorLayout;
        this.rightContainer = rightContainer;
        this.toolbarView = toolbarView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.valueText = valueText;
        this.underlinedText = underlinedText;
        this.footerText = footerText;
    }

    @Deprecated
    public static ActivityManageInspireCardBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent and attachToParent false, the root gets no layout parameters from a
        // parent, and the caller must add the returned root view to a hierarchy itself.
        return ViewDataBinding.inflateInternal(inflater, ResourceIds.toolbar_detail_layout,
                null, false, component);
    }

    /**
     * Uses DataBindingUtil's default component, so callers need not hold a component of their own.
     */
    public static ActivityManageInspireCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
}
