/*
 * Declares typed fields for a toolbar screen layout with an app bar, a card, two side panels,
 * three text views and a content frame, plus three included layout bindings. The static inflate
 * methods go through ViewDataBinding.inflateInternal with the toolbar_content layout id. That call
 * builds the concrete binding, which calls this constructor with each mapped view. No variables
 * are declared, so the class only gives typed access to the layout's views.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.norvabex.android.common.view.ToolbarView;
import app.resources4.ResourceIds;

public abstract class ToolbarContentBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;
    /**
     * headerSection, bodySection and footerSection are bindings of included layouts; their views
     * are reached through those bindings.
     */
    @NonNull
    public final ItemMyOffersNapItemBinding headerSection;
    @NonNull
    public final OffersPromotionBinding bodySection;
    @NonNull
    public final ItemMyOffersPromotionV2Binding footerSection;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final CardView cardContainer;
    @NonNull
    public final LinearLayout leftPanel;
    @NonNull
    public final LinearLayout rightPanel;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final ToolbarView toolbar;

    protected ToolbarContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBar
        , ItemMyOffersNapItemBinding headerSection
        , OffersPromotionBinding bodySection
        , ItemMyOffersPromotionV2Binding footerSection
        , TextView titleText
        , TextView subtitleText
        , TextView captionText
        , CardView cardContainer
        , LinearLayout leftPanel
        , LinearLayout rightPanel
        , FrameLayout contentFrame
        , ToolbarView toolbar
    ) {
        // Every field is final and set once here, so a binding always points at the views mapped
        // when it was built.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.headerSection = headerSection;
        this.bodySection = bodySection;
        this.footerSection = footerSection;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.cardContainer = cardContainer;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.contentFrame = contentFrame;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ToolbarContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default DataBindingComponent set app-wide through DataBindingUtil, which may be
        // null if none was set.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ToolbarContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attach false returns a root that is not in any hierarchy, so the
        // caller must add binding.getRoot() itself; the shorter overload also ends up here.
        return ViewDataBinding.inflateInternal(inflater, ResourceIds.toolbar_content, null, false, bindingComponent);
    }

}
