package com.dralanor.coffeeshop.view.checkable;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * {@link LinearLayout} that can be checked. The checked state is added to its
 * drawable state, so that the checked variations can be presented through the
 * same drawable.
 */
public class CheckableLinearLayout extends LinearLayout implements Checkable {
	public interface OnCheckedChangeListener {
		public void onCheckedChanged(CheckableLinearLayout widget, boolean isChecked);
	}

	/* Properties */

	private boolean checked;
	private boolean locked;

	/* State */

	private boolean notifyingListeners = false;

	/* Constructors */

	public CheckableLinearLayout(Context context) {
		super(context);
	}

	/**
	 * Creates a {@link CheckableLinearLayout} using the given information as
	 * specified in {@link View}.
	 */
	public CheckableLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Creates a {@link CheckableLinearLayout} using the given information as
	 * specified in {@link View}.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public CheckableLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/* Restricted methods */

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// The extra slot holds state_checked for mergeDrawableStates.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

		if (isChecked()) {
			mergeDrawableStates(drawableState, new int[] { android.R.attr.state_checked });
		}

		return drawableState;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		final CheckableLinearLayout current = this;

		// Only inflated layouts toggle on click. Calling setOnClickListener afterwards replaces
		// this handler.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The lock ignores clicks but not calls from code.
				if (!locked) current.toggle();
			}
		});
	}

	/* Public methods */

	/**
	 * Check whether this view is currently checked.
	 * 
	 * @return true if this view is currently checked.
	 */
	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void setChecked(boolean checked) {
		// No listener exists here. Only the drawable state follows the change.
		this.checked = checked;

		refreshDrawableState();
	}

	public void setTouchLock(boolean locked) {
		this.locked = locked;
	}

	/**
	 * Toggles the checked state.
	 */
	@Override
	public void toggle() {
		setChecked(!checked);
	}
}
