/*
 * Keeps final references to the payment screen's views and nested bindings, assigned once in the
 * protected constructor, together with a bindable viewModel field. A subclass supplies every
 * reference through that constructor and implements setViewModel. ViewDataBinding, reached through
 * super, holds the root view and the observer slot count.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dralanor.coffeeshop.view.UnderlinedTextView;
import com.norvabex.android.common.view.PaymentGiftCardView;
import com.norvabex.android.view.AccessibleMaterialProgressBar;

import app.payment.PaymentFormModelBase;

/**
 * Base for the payment screen's views. Subclasses implement setViewModel for a
 * PaymentFormModelBase.
 */
public abstract class ViewPaymentContentBinding extends ViewDataBinding {

    /**
     * All eighteen fields are public and final, so callers read the views directly but can never
     * swap one after construction.
     */
    @NonNull
    public final ViewModelBinding header;
    @NonNull
    public final CreditCardFormBinding footer;
    @NonNull
    public final Button payButton;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView totalText;
    @NonNull
    public final AddressFormItemBinding summary;
    @NonNull
    public final AccessibleMaterialProgressBar progressBar;
    @NonNull
    public final RecyclerBinding couponView;
    @NonNull
    public final GuidelineBinding addressView;
    @NonNull
    public final EmptyLinearLayoutBinding shippingView;
    @NonNull
    public final Button applyButton;
    @NonNull
    public final Button removeButton;
    @NonNull
    public final LinearLayout itemsContainer;
    @NonNull
    public final UnderlinedTextView termsText;
    @NonNull
    public final View divider;
    @NonNull
    public final PaymentGiftCardView giftCardView;
    @NonNull
    public final TextView giftCardBalance;
    @NonNull
    public final TextView giftCardTotal;

    @Bindable
    protected PaymentFormModelBase viewModel;

    /**
     * Eighteen views, passed in field order. Three Buttons (pay, apply, remove) and three
     * TextViews (total, gift card balance, gift card total) share types. A subclass that misorders
     * them compiles but wires actions and amounts to the wrong views.
     */
    protected ViewPaymentContentBinding(Object bindingComponent, View root, int localFieldCount, ViewModelBinding header, CreditCardFormBinding footer, Button payButton, FrameLayout container, TextView totalText, AddressFormItemBinding summary, AccessibleMaterialProgressBar progressBar, RecyclerBinding couponView, GuidelineBinding addressView, EmptyLinearLayoutBinding shippingView, Button applyButton, Button removeButton, LinearLayout itemsContainer, UnderlinedTextView termsText, View divider, PaymentGiftCardView giftCardView, TextView giftCardBalance, TextView giftCardTotal) {
        // The ViewDataBinding constructor must run before any field is set, and localFieldCount
        // fixes how many observer slots the subclass may register.
        super(bindingComponent, root, localFieldCount);
        // @NonNull on these fields is only an annotation: nothing here checks the arguments, so a
        // null passed in is stored as is.
        this.header = header;
        this.footer = footer;
        this.payButton = payButton;
        this.container = container;
        this.totalText = totalText;
        this.summary = summary;
        this.progressBar = progressBar;
        this.couponView = couponView;
        this.addressView = addressView;
        this.shippingView = shippingView;
        this.applyButton = applyButton;
        this.removeButton = removeButton;
        this.itemsContainer = itemsContainer;
        this.termsText = termsText;
        this.divider = divider;
        this.giftCardView = giftCardView;
        this.giftCardBalance = giftCardBalance;
        this.giftCardTotal = giftCardTotal;
    }

    /**
     * Implementations must accept null, as the annotation allows, for example to clear the model.
     */
    public abstract void setViewModel(@Nullable PaymentFormModelBase viewModel);
}
