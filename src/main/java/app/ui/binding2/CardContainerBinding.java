/*
 * Holds a card view together with the binding of a product tile shown inside it, so callers can
 * reach the tile's views and data through contentBinding. The class only stores what a subclass
 * passes in.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CardContainerBinding extends ViewDataBinding {

    @NonNull
    public final androidx.cardview.widget.CardView cardView;

    @NonNull
    public final app.ui.binding2.ProductTileBinding contentBinding;

    protected CardContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView
        , app.ui.binding2.ProductTileBinding contentBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.contentBinding = contentBinding;
    }

}
