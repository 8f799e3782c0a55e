/*
 * Abstract binding that exposes a ConstraintLayout with three icon views and a title text as
 * public final fields, for a generated subclass to fill. The three-argument inflate passes
 * DataBindingUtil's default component to the four-argument form. That form inflates the icon_list
 * layout through inflateInternal and returns the typed binding, so callers use these fields
 * instead of looking the views up.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.ids2.LayoutIds;

public abstract class IconListBinding extends ViewDataBinding {

	public final ImageView iconFirst;
	public final ImageView iconSecond;
	public final ImageView iconThird;
	public final ConstraintLayout rootLayout;
	public final TextView titleText;

	/**
	 * Stores the views exactly as given; localFieldCount goes to ViewDataBinding to size its
	 * observer slots.
	 */
	protected IconListBinding(Object bindingComponent, View root, int localFieldCount,
			ImageView iconFirst, ImageView iconSecond, ImageView iconThird, ConstraintLayout rootLayout,
			TextView titleText) {
		super(bindingComponent, root, localFieldCount);
		this.iconFirst = iconFirst;
		this.iconSecond = iconSecond;
		this.iconThird = iconThird;
		this.rootLayout = rootLayout;
		this.titleText = titleText;
	}

	/**
	 * Callers with no custom binding component use this entry point.
	 */
	public static IconListBinding inflate(LayoutInflater inflater,
			ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static IconListBinding inflate(LayoutInflater inflater,
			ViewGroup root, boolean attachToRoot, Object bindingComponent) {
		// The layout id passed here decides which binding class inflateInternal builds, and the
		// result must be of this type for the return to succeed.
		return ViewDataBinding.inflateInternal(inflater, LayoutIds.icon_list, root, attachToRoot, bindingComponent);
	}
}
