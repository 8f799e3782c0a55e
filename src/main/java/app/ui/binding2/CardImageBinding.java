package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import closeaccount.PromoItem;

/**
 * Holds a card with an image and its root layout. The subclass stores and binds the PromoItem
 * through setViewModel.
 */
public abstract class CardImageBinding extends ViewDataBinding {
    public final CardView card;
    public final ImageView image;
    public final ConstraintLayout rootLayout;

    protected PromoItem viewModel;

    protected CardImageBinding(Object bindingComponent, View root, int localFieldCount
        ,CardView card
        , ImageView image
        , ConstraintLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.card = card;
        this.image = image;
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(PromoItem viewModel);
}
