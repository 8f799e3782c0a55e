/*
 * Base binding for a home offer section layout. It exposes as fields an underlined title, a
 * constraint layout container, a small points view, a divider, an icon, a description text and a
 * nested header binding. It declares no bindable variable, so a subclass only maps these views and
 * the header binding from the inflated layout through this constructor.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dralanor.coffeeshop.view.UnderlinedTextView;
import com.norvabex.android.common.view.InspirePointsViewSmall;

public abstract class ViewHomeOfferSectionBinding extends ViewDataBinding {

    @NonNull
    public final UnderlinedTextView titleText;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final InspirePointsViewSmall pointsView;
    @NonNull
    public final SingleFrameBinding headerView;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView descriptionText;

    protected ViewHomeOfferSectionBinding(Object bindingComponent, View root, int localFieldCount, UnderlinedTextView titleText, ConstraintLayout container, InspirePointsViewSmall pointsView, SingleFrameBinding headerView, View divider, ImageView icon, TextView descriptionText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.container = container;
        this.pointsView = pointsView;
        this.headerView = headerView;
        this.divider = divider;
        this.icon = icon;
        this.descriptionText = descriptionText;
    }
}
