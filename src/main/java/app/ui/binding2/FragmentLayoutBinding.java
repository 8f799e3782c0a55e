/*
 * Keeps the create-account screen's view references, including two included layout bindings, for a
 * subclass to fill and bind. The constructor forwards the binding component, the root and the
 * observed-field count to ViewDataBinding. It then stores each argument in its field unchanged.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.common.view.RoundedButtonView;
import com.norvabex.android.common.view.ToolbarView;

/**
 * Base of the create-account screen's binding (activity_create_account, AccountFragmentBinding):
 * the credentials and personal information sections it includes and the button that submits them.
 */
public abstract class FragmentLayoutBinding extends ViewDataBinding {
    public final TextView titleView;
    public final ScrollView accountScrollview;
    public final AppBarLayout appBar;
    public final RoundedButtonView actionButton;
    public final CoordinatorLayout coordinator;
    /**
     * headerBinding and contentBinding are bindings of included layouts, not views; a subclass
     * reaches their views through them.
     */
    public final PasswordFormBinding headerBinding;
    public final LinearLayout container;
    public final FormFieldsBinding contentBinding;
    public final ToolbarView toolbar;

    /**
     * Arguments are stored as given, nulls included; nothing here checks them.
     */
    protected FragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleView, ScrollView accountScrollview, AppBarLayout appBar,
            RoundedButtonView actionButton, CoordinatorLayout coordinator,
            PasswordFormBinding headerBinding, LinearLayout container,
            FormFieldsBinding contentBinding, ToolbarView toolbar) {
        // This class observes no fields itself; _localFieldCount is the number the subclass
        // registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.accountScrollview = accountScrollview;
        this.appBar = appBar;
        this.actionButton = actionButton;
        this.coordinator = coordinator;
        this.headerBinding = headerBinding;
        this.container = container;
        this.contentBinding = contentBinding;
        this.toolbar = toolbar;
    }
}
