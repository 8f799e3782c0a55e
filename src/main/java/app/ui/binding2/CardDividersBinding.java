/*
 * Holds final references to a card view and three divider views from one layout. A subclass hands
 * them in once through the protected constructor. No view model or setter is declared, so code
 * reaches these views only through the fields.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class CardDividersBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final View dividerTop;
    @NonNull
    public final androidx.cardview.widget.CardView card;
    @NonNull
    public final View dividerMiddle;
    @NonNull
    public final View dividerBottom;

    protected CardDividersBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View dividerTop
        , androidx.cardview.widget.CardView card
        , View dividerMiddle
        , View dividerBottom
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerTop = dividerTop;
        this.card = card;
        this.dividerMiddle = dividerMiddle;
        this.dividerBottom = dividerBottom;
    }
}
