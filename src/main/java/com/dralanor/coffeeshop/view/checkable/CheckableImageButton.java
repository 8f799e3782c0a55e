package com.dralanor.coffeeshop.view.checkable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageButton;

/**
 * {@link ImageButton} that can be checked. The checked state is added to its
 * drawable state, so that the checked variations can be presented through the
 * same drawable.
 */
public class CheckableImageButton extends ImageButton implements Checkable {
	public interface OnCheckedChangeListener {
		public void onCheckedChanged(CheckableImageButton widget, boolean isChecked);
	}

	/* Properties */

	private boolean checked;
	private boolean locked;

	/* Other objects */

	private OnCheckedChangeListener listener = null;

	/* State */

	private boolean notifyingListeners = false;

	/* Constructors */

	public CheckableImageButton(Context context) {
		super(context);
	}

	/**
	 * Creates a {@link CheckableImageButton} using the given information as
	 * specified in {@link View}.
	 */
	public CheckableImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Creates a {@link CheckableImageButton} using the given information as
	 * specified in {@link View}.
	 */
	public CheckableImageButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/* Restricted methods */

	@Override
	public int[] onCreateDrawableState(int extraSpace) {
		// Reserves one slot for state_checked, which mergeDrawableStates needs.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

		if (isChecked()) {
			mergeDrawableStates(drawableState, new int[] { android.R.attr.state_checked });
		}

		return drawableState;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		final CheckableImageButton current = this;

		// Installed only after inflation. Views created in code do not toggle on click, and a
		// later setOnClickListener removes toggling.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The lock stops click toggling only. Calls to setChecked or toggle still change
				// the state.
				if (!locked) current.toggle();
			}
		});
	}

	/* Public methods */

	/**
	 * Check whether this view is currently checked. Checking this state is a
	 * good companion to {@link OnCheckedChangeListener}.
	 * 
	 * @return true if this view is currently checked.
	 */
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void setChecked(boolean checked) {
		this.checked = checked;

		refreshDrawableState();

		// Blocks re-entrant notification when a listener sets the state again.
		if (!notifyingListeners) {
			notifyingListeners = true;
			// Called on every set, whether or not the value changed.
			if (listener != null) listener.onCheckedChanged(this, checked);
			notifyingListeners = false;
		}
	}

	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		this.listener = listener;
	}

	public void setTouchLock(boolean locked) {
		this.locked = locked;
	}

	/**
	 * Set the State and report it to {@link OnCheckedChangeListener} if any.
	 */
	@Override
	public void toggle() {
		setChecked(!checked);
	}
}
