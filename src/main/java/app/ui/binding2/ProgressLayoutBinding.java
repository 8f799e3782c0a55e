/*
 * Gives typed access to the nineteen views of a store details layout, stored once by the
 * constructor in final fields that code outside this class reads. A concrete subclass maps the
 * inflated tree and passes the views in the constructor's order. This class binds nothing and
 * registers no observable fields, so any content must be set on the views directly.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dralanor.coffeeshop.view.UnderlinedTextView;
import com.norvabex.android.view.AccessibleMaterialProgressBar;

/**
 * The store detail's bottom content: header, address, hours, services, products and phone
 * sections with their titles. It declares no bindable variable.
 */
public abstract class ProgressLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView storeImage;
    @NonNull
    public final TextView storeNameText;
    @NonNull
    public final LinearLayout storeHeaderLayout;
    @NonNull
    public final TextView storeAddressText;
    @NonNull
    public final View storeDivider;
    @NonNull
    public final TextView priceView;
    @NonNull
    public final AccessibleMaterialProgressBar storeProgressBar;
    @NonNull
    public final LinearLayout storeHoursLayout;
    @NonNull
    public final TextView countView;
    @NonNull
    public final TextView storeStatusText;
    @NonNull
    public final ConstraintLayout storeDetailsContent;
    @NonNull
    public final LinearLayout storePhoneLayout;
    @NonNull
    public final TextView lastValue;
    /**
     * linkText is an UnderlinedTextView rather than a plain TextView, so a subclass must pass that
     * type here.
     */
    @NonNull
    public final UnderlinedTextView linkText;
    @NonNull
    public final LinearLayout storeProductsLayout;
    @NonNull
    public final TextView specialHoursView;
    @NonNull
    public final LinearLayout storeServicesLayout;
    @NonNull
    public final TextView detailView;
    @NonNull
    public final TextView footerView;

    /**
     * Nine parameters are TextViews and five are LinearLayouts, so the positional order must match
     * what the subclass passes; swapping two same-typed views compiles but gives each name the
     * other's view.
     */
    protected ProgressLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView storeImage, TextView storeNameText, LinearLayout storeHeaderLayout
        , TextView storeAddressText, View storeDivider, TextView priceView
        , AccessibleMaterialProgressBar storeProgressBar, LinearLayout storeHoursLayout
        , TextView countView, TextView storeStatusText, ConstraintLayout storeDetailsContent
        , LinearLayout storePhoneLayout, TextView lastValue, UnderlinedTextView linkText
        , LinearLayout storeProductsLayout, TextView specialHoursView
        , LinearLayout storeServicesLayout, TextView detailView, TextView footerView) {
        // _localFieldCount tells the base class how many observable slots to reserve; the subclass
        // chooses the number.
        super(_bindingComponent, _root, _localFieldCount);
        this.storeImage = storeImage;
        this.storeNameText = storeNameText;
        this.storeHeaderLayout = storeHeaderLayout;
        this.storeAddressText = storeAddressText;
        this.storeDivider = storeDivider;
        this.priceView = priceView;
        this.storeProgressBar = storeProgressBar;
        this.storeHoursLayout = storeHoursLayout;
        this.countView = countView;
        this.storeStatusText = storeStatusText;
        this.storeDetailsContent = storeDetailsContent;
        this.storePhoneLayout = storePhoneLayout;
        this.lastValue = lastValue;
        this.linkText = linkText;
        this.storeProductsLayout = storeProductsLayout;
        this.specialHoursView = specialHoursView;
        this.storeServicesLayout = storeServicesLayout;
        this.detailView = detailView;
        this.footerView = footerView;
    }
}
