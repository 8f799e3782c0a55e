/*
 * Abstract binding exposing title, subtitle and price TextViews for a subclass to fill; the
 * constructor stores them and passes localFieldCount to ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StoreDetailHeaderBinding extends ViewDataBinding {

	public final TextView titleText;
	public final TextView subtitleText;
	public final TextView priceText;

	/**
	 * All three arguments are TextViews, so only their order decides which field each lands in.
	 */
	protected StoreDetailHeaderBinding(Object bindingComponent, View root, int localFieldCount,
			TextView titleText, TextView subtitleText, TextView priceText) {
		super(bindingComponent, root, localFieldCount);
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.priceText = priceText;
	}
}
