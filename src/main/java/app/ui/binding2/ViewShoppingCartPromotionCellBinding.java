/*
 * Base binding that exposes a label TextView and an AppCompatImageView icon and keeps an
 * AdjustmentItemView in a protected presenter field. Subclasses pass the views and their local
 * field count through the constructor.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.cart2.AdjustmentItemView;

public abstract class ViewShoppingCartPromotionCellBinding extends ViewDataBinding {

    protected AdjustmentItemView presenter;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final AppCompatImageView iconView;

    protected ViewShoppingCartPromotionCellBinding(Object bindingComponent, View root, int localFieldCount
        , TextView labelView, AppCompatImageView iconView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.labelView = labelView;
        this.iconView = iconView;
    }

}
