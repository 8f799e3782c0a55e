/*
 * Abstract data binding base for a layout with a divider, a container, a label and a recycler
 * view, each captured in the constructor and exposed as a final field. It keeps the
 * AdjustmentSectionView model in a protected field, which subclasses set through setViewModel;
 * that method accepts null.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.cart2.AdjustmentSectionView;

import com.norvabex.android.common.view.SaqRecyclerView;

public abstract class ViewShoppingCartPromotionBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView label;
    @NonNull
    public final SaqRecyclerView recyclerView;
    protected AdjustmentSectionView viewModel;

    protected ViewShoppingCartPromotionBinding(
            Object bindingComponent, View root, int localFieldCount,
            @NonNull View divider, @NonNull ConstraintLayout container, @NonNull TextView label,
            @NonNull SaqRecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.container = container;
        this.label = label;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable AdjustmentSectionView viewModel);
}
