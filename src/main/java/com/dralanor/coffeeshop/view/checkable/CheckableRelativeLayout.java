package com.dralanor.coffeeshop.view.checkable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.RelativeLayout;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * {@link RelativeLayout} that can be checked. The checked state is added to
 * its drawable state, so that the checked variations can be presented through
 * the same drawable.
 */
public class CheckableRelativeLayout extends RelativeLayout implements Checkable {
	public interface OnCheckedChangeListener {
		public void onCheckedChanged(CheckableRelativeLayout widget, boolean isChecked);
	}

	/* Properties */

	private boolean checked;
	private boolean locked;

	/* Other objects */

	private View.OnClickListener onClickListener;
	/**
	 * Listeners are notified in the order they were added. Adding the same listener twice
	 * registers it once.
	 */
	Set<OnCheckedChangeListener> listeners = new LinkedHashSet<>();

	/* State */

	private boolean notifyingListeners = false;

	/* Constructors */

	public CheckableRelativeLayout(Context context) {
		// All constructors reach the three-argument one, so the click wrapper is always installed,
		// even without inflation.
		this(context, null);
	}

	/**
	 * Creates a {@link CheckableRelativeLayout} using the given information as
	 * specified in {@link View}.
	 */
	public CheckableRelativeLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Creates a {@link CheckableRelativeLayout} using the given information as
	 * specified in {@link View}.
	 */
	public CheckableRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// super is needed because this class's setOnClickListener only stores the listener.
		super.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Toggling happens before the caller's click listener runs, so that listener sees
				// the new state.
				if (!locked) toggle();
				if (onClickListener != null) {
					onClickListener.onClick(view);
				}
			}
		});
	}

	/* Public methods */

	public void addOnCheckedChangeListener(OnCheckedChangeListener listener) {
		listeners.add(listener);
	}

	/**
	 * Check whether this view is currently checked. Checking this state is a
	 * good companion to {@link OnCheckedChangeListener}.
	 * 
	 * @return true if this view is currently checked.
	 */
	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

		if (isChecked()) {
			mergeDrawableStates(drawableState, new int[] { android.R.attr.state_checked });
		}

		return drawableState;
	}

	public void removeOnCheckedChangeListener(OnCheckedChangeListener listener) {
		listeners.remove(listener);
	}

	@Override
	public void setChecked(boolean checked) {
		this.checked = checked;

		refreshDrawableState();

		if (!notifyingListeners) {
			notifyingListeners = true;
			// Listeners must not add or remove listeners here. The set's iterator fails on
			// concurrent modification.
			for (OnCheckedChangeListener listener : listeners) {
				listener.onCheckedChanged(this, checked);
			}
			notifyingListeners = false;
		}
	}

	@Override
	public void setOnClickListener(View.OnClickListener onClickListener) {
		// Stored rather than passed to super, so the toggling wrapper stays installed and calls it
		// after toggling.
		this.onClickListener = onClickListener;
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
