/*
 * Holds a compact row's icon, title and subtitle text views, its root ConstraintLayout and an
 * included footer binding, all assigned once by the constructor. It declares no bindable variable
 * and no rebinding logic of its own.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CompactBinding extends ViewDataBinding {

    public final ImageView icon;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ConstraintLayout rootLayout;

    public final CheckoutTwoViewBinding footer;

    protected CompactBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, TextView titleText, TextView subtitleText, ConstraintLayout rootLayout, CheckoutTwoViewBinding footer) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.rootLayout = rootLayout;
        this.footer = footer;
    }
}
