/*
 * Abstract binding for a product item. It exposes an included availability binding, rows, seven
 * icons, a divider, a points view and its row, labels, barriers, a rating bar, a product name view
 * and an included cart-quantity binding. It holds one bindable value, pointsVisible, whose setter
 * the subclass must supply. The constructor only stores the given views and passes localFieldCount
 * to ViewDataBinding. It declares no inflate methods.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.norvabex.android.common.view.InspirePointsViewSmall;
import com.norvabex.android.common.view.ProductNameTextView;
import com.willy.ratingbar.BaseRatingBar;

public abstract class PointsProductBinding extends ViewDataBinding {

	/**
	 * A boxed Boolean, so it is null until the setter runs; it is protected so the implementing
	 * subclass can store and read it.
	 */
	protected Boolean pointsVisible;
	/**
	 * Nested binding for an included layout; its views are reached through it.
	 */
	public final AvailabilityBinding includedBinding;
	public final LinearLayout rowFirst;
	public final LinearLayout rowSecond;
	public final ImageView iconFirst;
	public final ImageView iconSecond;
	public final ImageView iconThird;
	public final ImageView iconFourth;
	public final ImageView iconFifth;
	public final ImageView iconSixth;
	public final ImageView iconSeventh;
	public final View divider;
	public final InspirePointsViewSmall pointsView;
	public final LinearLayout pointsRow;
	public final ConstraintLayout rootLayout;
	public final TextView labelFirst;
	public final Barrier barrierFirst;
	public final TextView labelSecond;
	public final BaseRatingBar ratingBar;
	public final Barrier barrierSecond;
	public final Barrier barrierThird;
	public final TextView labelThird;
	public final TextView labelFourth;
	public final TextView labelFifth;
	public final TextView labelSixth;
	public final TextView labelSeventh;
	public final ProductNameTextView productName;
	/**
	 * A second nested binding, for the included cart-quantity layout.
	 */
	public final ViewCartQuantityUpdateBinding contentBinding;
	public final TextView labelEighth;

	/**
	 * Arguments are assigned by position; several share the ImageView, TextView, LinearLayout or
	 * Barrier type, so a swapped order still compiles but misplaces views.
	 */
	protected PointsProductBinding(Object bindingComponent, View root, int localFieldCount,
			AvailabilityBinding includedBinding, LinearLayout rowFirst, LinearLayout rowSecond,
			ImageView iconFirst, ImageView iconSecond, ImageView iconThird, ImageView iconFourth,
			ImageView iconFifth, ImageView iconSixth, ImageView iconSeventh, View divider,
			InspirePointsViewSmall pointsView, LinearLayout pointsRow, ConstraintLayout rootLayout,
			TextView labelFirst, Barrier barrierFirst, TextView labelSecond, BaseRatingBar ratingBar,
			Barrier barrierSecond, Barrier barrierThird, TextView labelThird, TextView labelFourth,
			TextView labelFifth, TextView labelSixth, TextView labelSeventh,
			ProductNameTextView productName, ViewCartQuantityUpdateBinding contentBinding,
			TextView labelEighth) {
		super(bindingComponent, root, localFieldCount);
		this.includedBinding = includedBinding;
		this.rowFirst = rowFirst;
		this.rowSecond = rowSecond;
		this.iconFirst = iconFirst;
		this.iconSecond = iconSecond;
		this.iconThird = iconThird;
		this.iconFourth = iconFourth;
		this.iconFifth = iconFifth;
		this.iconSixth = iconSixth;
		this.iconSeventh = iconSeventh;
		this.divider = divider;
		this.pointsView = pointsView;
		this.pointsRow = pointsRow;
		this.rootLayout = rootLayout;
		this.labelFirst = labelFirst;
		this.barrierFirst = barrierFirst;
		this.labelSecond = labelSecond;
		this.ratingBar = ratingBar;
		this.barrierSecond = barrierSecond;
		this.barrierThird = barrierThird;
		this.labelThird = labelThird;
		this.labelFourth = labelFourth;
		this.labelFifth = labelFifth;
		this.labelSixth = labelSixth;
		this.labelSeventh = labelSeventh;
		this.productName = productName;
		this.contentBinding = contentBinding;
		this.labelEighth = labelEighth;
	}
	/**
	 * Each subclass decides how to store the value and when to rebind.
	 */
	public abstract void setPointsVisible(Boolean pointsVisible);

}
