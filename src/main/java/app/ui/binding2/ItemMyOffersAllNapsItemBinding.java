/*
 * Abstract binding for an offer card item that holds nine view references: a LinearLayout, four
 * text views, a CardView and three image views. It carries no binding logic. The static inflate
 * methods inflate the card item layout and return the binding the data binding library creates for
 * it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids2.LayoutIds;

public abstract class ItemMyOffersAllNapsItemBinding extends ViewDataBinding {

    public final LinearLayout mRoot;
    public final TextView mTitleView;
    public final TextView mSubtitleView;
    public final TextView mPriceView;
    public final TextView mStatusView;
    public final CardView mCard;
    public final ImageView mImageOne;
    public final ImageView mImageTwo;
    public final ImageView mImageThree;

    /**
     * Views are assigned in parameter order, so callers must pass them in the exact sequence the
     * fields are listed; localFieldCount goes to ViewDataBinding.
     */
    protected ItemMyOffersAllNapsItemBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, CardView cardView, ImageView imageView, ImageView imageView2, ImageView imageView3) {
        super(bindingComponent, view, localFieldCount);
        this.mRoot = linearLayout;
        this.mTitleView = textView;
        this.mSubtitleView = textView2;
        this.mPriceView = textView3;
        this.mStatusView = textView4;
        this.mCard = cardView;
        this.mImageOne = imageView;
        this.mImageTwo = imageView2;
        this.mImageThree = imageView3;
    }


        /**
         * Uses the default binding component and delegates to the four-argument inflate. When
         * attachToParent is true, the inflated view is added to viewGroup.
         */
        public static ItemMyOffersAllNapsItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
            return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
        }

        @Deprecated
        public static ItemMyOffersAllNapsItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
            // Throws ClassCastException if the binding made for this layout is not a
            // ItemMyOffersAllNapsItemBinding.
            return (ItemMyOffersAllNapsItemBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.card_item, viewGroup, attachToParent, bindingComponent);
        }

}
