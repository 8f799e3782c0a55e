/*
 * Abstract binding for an offer row that holds an icon and two text views, created through the
 * static inflate. The layout id fixes which layout is inflated, and the generic inflateInternal
 * result is returned as this type.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.ids2.LayoutIds;

/**
 * An icon with a title and a description (view_my_offer). It declares no bindable variable.
 */
public abstract class SimpleItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView myOffersDescription;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView myOffersTitle;

    protected SimpleItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView myOffersDescription, ImageView iconView, TextView myOffersTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myOffersDescription = myOffersDescription;
        this.iconView = iconView;
        this.myOffersTitle = myOffersTitle;
    }

    @NonNull
    public static SimpleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed through, so when it is true the inflated view is added to root.
        // The last argument supplies no binding component.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.view_my_offer, root, attachToRoot, null);
    }
}
