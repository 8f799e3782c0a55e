/*
 * Abstract binding for the product_card layout. It exposes a card's icons, labels, two rows, a
 * rating bar, a price barrier, a product name view and an included ViewCartQuantityUpdateBinding
 * as public final fields. A generated subclass passes the constructor the views found in the
 * inflated layout. The constructor only stores them and forwards localFieldCount to
 * ViewDataBinding. The static inflate methods are the entry points: the three-argument one
 * supplies DataBindingUtil's default component and delegates to the four-argument one, which
 * inflates the layout through inflateInternal.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids2.LayoutIds;

import com.norvabex.android.common.view.ProductNameTextView;
import com.willy.ratingbar.BaseRatingBar;

public abstract class ItemMyOffersNapItemBinding extends ViewDataBinding {

	public final Barrier priceBarrier;
	public final ImageView iconPrimary;
	public final ImageView iconSecondary;
	public final LinearLayout rowPrimary;
	public final TextView labelPrimary;
	public final TextView labelSecondary;
	public final LinearLayout rowSecondary;
	public final ImageView iconThird;
	public final ImageView iconFourth;
	public final ProductNameTextView productName;
	public final TextView labelThird;
	public final TextView labelFourth;
	public final TextView labelFifth;
	public final CardView card;
	public final TextView labelSixth;
	public final ImageView iconFifth;
	public final TextView labelSeventh;
	public final BaseRatingBar ratingBar;
	public final TextView labelEighth;
	public final TextView labelNinth;
	public final TextView labelTenth;
	public final TextView labelEleventh;
	public final TextView labelTwelfth;
	/**
	 * Nested binding for an included layout, so the views of that layout are reached through it
	 * rather than through fields of this class.
	 */
	public final ViewCartQuantityUpdateBinding contentBinding;

	/**
	 * Arguments map to fields by position, and many share a type; swapping two TextView or
	 * ImageView arguments still compiles but wires the wrong view to the field.
	 */
	protected ItemMyOffersNapItemBinding(Object bindingComponent, View root, int localFieldCount, Barrier priceBarrier,
			ImageView iconPrimary, ImageView iconSecondary, LinearLayout rowPrimary, TextView labelPrimary,
			TextView labelSecondary, LinearLayout rowSecondary, ImageView iconThird, ImageView iconFourth,
			ProductNameTextView productName, TextView labelThird, TextView labelFourth, TextView labelFifth,
			CardView card, TextView labelSixth, ImageView iconFifth, TextView labelSeventh, BaseRatingBar ratingBar,
			TextView labelEighth, TextView labelNinth, TextView labelTenth, TextView labelEleventh,
			TextView labelTwelfth, ViewCartQuantityUpdateBinding contentBinding) {
		super(bindingComponent, root, localFieldCount);
		this.priceBarrier = priceBarrier;
		this.iconPrimary = iconPrimary;
		this.iconSecondary = iconSecondary;
		this.rowPrimary = rowPrimary;
		this.labelPrimary = labelPrimary;
		this.labelSecondary = labelSecondary;
		this.rowSecondary = rowSecondary;
		this.iconThird = iconThird;
		this.iconFourth = iconFourth;
		this.productName = productName;
		this.labelThird = labelThird;
		this.labelFourth = labelFourth;
		this.labelFifth = labelFifth;
		this.card = card;
		this.labelSixth = labelSixth;
		this.iconFifth = iconFifth;
		this.labelSeventh = labelSeventh;
		this.ratingBar = ratingBar;
		this.labelEighth = labelEighth;
		this.labelNinth = labelNinth;
		this.labelTenth = labelTenth;
		this.labelEleventh = labelEleventh;
		this.labelTwelfth = labelTwelfth;
		this.contentBinding = contentBinding;
	}

	/**
	 * Delegates with DataBindingUtil's default component, so the two overloads always inflate the
	 * same layout.
	 */
	public static ItemMyOffersNapItemBinding inflate(LayoutInflater inflater,
			ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ItemMyOffersNapItemBinding inflate(LayoutInflater inflater,
			ViewGroup root, boolean attachToRoot, Object bindingComponent) {
		// Inflates product_card; the binding that inflateInternal builds for that id must be of
		// this type for the return to succeed.
		return ViewDataBinding.inflateInternal(inflater, LayoutIds.product_card, root, attachToRoot, bindingComponent);
	}
}
