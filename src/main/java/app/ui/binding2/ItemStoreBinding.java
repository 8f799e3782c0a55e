/*
 * Holds eight views of an item layout as public final fields so callers can reach them directly: a
 * barrier, an icon and six text views. A subclass constructor passes them in once, together with
 * the data binding component, the root view and the local field count.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;

public abstract class ItemStoreBinding extends androidx.databinding.ViewDataBinding  {

    
    @NonNull
    public final Barrier barrier;

    
    @NonNull
    public final TextView badgeText;

    
    @NonNull
    public final TextView priceText;

    
    @NonNull
    public final TextView footerText;

    
    @NonNull
    public final TextView totalText;

    
    @NonNull
    public final ImageView iconImage;

    
    @NonNull
    public final TextView subtitleText;

    
    @NonNull
    public final TextView titleText;

    
    /**
     * Views arrive in a fixed positional order that differs from the field declaration order, so a
     * subclass must pass them exactly as this parameter list orders them.
     */
    protected ItemStoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrier
        , TextView titleText
        , TextView subtitleText
        , TextView priceText
        , TextView totalText
        , ImageView iconImage
        , TextView footerText
        , TextView badgeText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.totalText = totalText;
        this.iconImage = iconImage;
        this.footerText = footerText;
        this.badgeText = badgeText;
    }
}
