package com.dralanor.coffeeshop.view.checkable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.Checkable;

/**
 * {@link Button} that can be checked. The checked state is added to its
 * drawable state, so that the checked variations can be presented through the
 * same drawable.
 */
public class CheckableButton extends Button implements Checkable {
	public interface OnCheckedChangeListener {
		public void onCheckedChanged(CheckableButton widget, boolean isChecked);
	}

	/* Properties */

	private boolean checked;
	private boolean locked;

	/* Other objects */

	private OnCheckedChangeListener listener = null;

	/* State */

	private boolean notifyingListeners = false;

	/* Constructors */

	public CheckableButton(Context context) {
		super(context);
	}

	/**
	 * Creates a {@link CheckableButton} using the given information as
	 * specified in {@link View}.
	 */
	public CheckableButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Creates a {@link CheckableButton} using the given information as
	 * specified in {@link View}.
	 */
	public CheckableButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/* Restricted methods */

	@Override
	public int[] onCreateDrawableState(int extraSpace) {
		// One extra slot is reserved so mergeDrawableStates has room for state_checked.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

		if (isChecked()) {
			mergeDrawableStates(drawableState, new int[] { android.R.attr.state_checked });
		}

		return drawableState;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		final CheckableButton current = this;

		// The click handler exists only for inflated views. A later setOnClickListener replaces it
		// and stops click toggling.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// The lock blocks only clicks. setChecked and toggle from code still work.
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

		// A listener that calls setChecked updates the state and drawable but is not notified
		// again.
		if (!notifyingListeners) {
			notifyingListeners = true;
			// Listeners are called even when the value did not change.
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
