package com.dralanor.coffeeshop.view.checkable;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.dralanor.coffeeshop.view.R;

/**
 * {@link TextView} that can be checked. The checked state is added to its
 * drawable state, and the view can show a different text when checked and
 * when unchecked.
 */
public class CheckableTextView extends TextView implements Checkable {
	/* Interfaces */

	public interface OnCheckedChangeListener {
		public void onCheckedChanged(CheckableTextView widget, boolean isChecked);
	}

	/* Properties */

	private boolean checked;

	/**
	 * getText switches between textChecked and textUnchecked only when both are non-null.
	 * Otherwise it returns the plain text.
	 */
	private CharSequence textChecked;

	private CharSequence textUnchecked;

	/* State */

	private boolean notifyingListeners = false;
	private OnCheckedChangeListener listener = null;

	public CheckableTextView(Context context) {
		super(context);
		init(context, null);
	}

	/**
	 * Creates a {@link CheckableTextView} using the given information as
	 * specified in {@link View}.
	 */
	public CheckableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/**
	 * Creates a {@link CheckableTextView} using the given information as
	 * specified in {@link View}.
	 */
	public CheckableTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	/* Private methods */

	/**
	 * Reads the checked and unchecked texts from the given attributes.
	 * 
	 * @param context
	 *            the application environment.
	 */
	private void init(Context context, AttributeSet attrs) {
		// Load an array of attributes from a Themes/Styles file
		if (attrs != null) {
			TypedArray themedAttributes = context.obtainStyledAttributes(attrs, R.styleable.CheckableTextView);

			textChecked = themedAttributes.getText(R.styleable.CheckableTextView_textChecked);
			textUnchecked = themedAttributes.getText(R.styleable.CheckableTextView_textUnchecked);
			// The view starts unchecked, so the unchecked text is shown first.
			if (textUnchecked != null) setText(textUnchecked);
			themedAttributes.recycle();
		}
	}

	/**
	 * Tell if the parent view is is checked.
	 */
	private boolean parentIsChecked() {
		if (getParent() != null && getParent() instanceof Checkable) {
			return ((Checkable) getParent()).isChecked();
		}
		return false;
	}

	@Override
	public CharSequence getText() {
		// Both texts must be set; with only one set, the stored text is shown.
		if (textChecked != null && textUnchecked != null) {
			if (isChecked()) {
				return textChecked;
			} else {
				return textUnchecked;
			}
		} else {
			return super.getText();
		}
	}

	/**
	 * Returns the Text when the view is in a Checked state.
	 * 
	 * @return a CharSequence containing the text for this View when in a
	 *         Checked state.
	 */
	public CharSequence getTextChecked() {
		return textChecked;
	}

	/**
	 * Returns the Text when the view is Unchecked.
	 * 
	 * @return a CharSequence containing the text for this View when in a
	 *         Unchecked state.
	 * 
	 */
	public CharSequence getTextUnchecked() {
		return textUnchecked;
	}

	/**
	 * Check whether this view is currently checked. Checking this state is a
	 * good companion to {@link OnCheckedChangeListener}.
	 * 
	 * <p>
	 * Note that if the parent view is set on duplicateParentState and that it
	 * is checked, this method will return the parent checked state.
	 * </p>
	 * 
	 * @return true if this view is currently checked.
	 */
	public boolean isChecked() {
		// Returns the parent checked state if the parent view propagate his
		// checked state or if the local checked state (set by user) is true.
		return checked || isDuplicateParentStateEnabled() && parentIsChecked();
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace) {
		// Reserves one slot for state_checked.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

		if (isChecked()) {
			mergeDrawableStates(drawableState, new int[] { android.R.attr.state_checked });
		}

		// Every drawable-state refresh also rewrites the text, so the displayed text follows the
		// checked state, including changes that come from the parent.
		setText(getText());

		return drawableState;
	}

	/**
	 * <p>
	 * Change the checked state of this view.
	 * </p>
	 * 
	 * @param checked
	 *            true to check the text view, false to uncheck text view.
	 */
	public void setChecked(boolean checked) {
		// Passing false means the listener is notified.
		setChecked(checked, false);
	}

	@Override
	public void setClickable(boolean clickable) {
		super.setClickable(clickable);

		// Click toggling is added only on setClickable(true). It replaces any click listener
		// already set, and setClickable(false) leaves it in place.
		if (clickable) {
			setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// toggle flips the local flag only, so a checked state that comes from the
					// parent is not what gets inverted.
					toggle();
				}
			});
		}
	}

	/**
	 * Register a callback to be invoked when the checked state of this view
	 * changes.
	 * 
	 * @param listener
	 *            the callback to call on checked state change
	 */
	public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
		this.listener = listener;
	}

	/**
	 * Set the string to be displayed for this TextView a Checked state.
	 * <p>
	 * This method set the text value that is displayed inside the text view
	 * whenever the text view is in a Checked state.
	 * </p>
	 * Once set, the method {@link #getText()} will return the resource string
	 * based on the view state.
	 *
	 * @param textChecked
	 *            the text to be displayed in a Checked state.
	 */
	public void setTextChecked(CharSequence textChecked) {
		// The displayed text does not change until the next drawable-state refresh.
		this.textChecked = textChecked;
	}

	/**
	 * Set the string to be displayed for this TextView an Unchecked state.
	 * <p>
	 * This method set the text value that is displayed inside the text view
	 * whenever the text view is in an Unchecked state.
	 * </p>
	 * Once set, the method {@link #getText()} will return the resource string
	 * based on the view state.
	 *
	 * @param textUnchecked
	 *            the text to be displayed in an Unchecked state.
	 */
	public void setTextUnchecked(CharSequence textUnchecked) {
		// The displayed text does not change until the next drawable-state refresh.
		this.textUnchecked = textUnchecked;
	}

	/**
	 * Set the State and report it to {@link OnCheckedChangeListener} if any.
	 */
	public void toggle() {
		setChecked(!checked);
	}

	/**
	 * <p>
	 * Change the checked state of this view.
	 * </p>
	 * 
	 * @param checked
	 *            true to check the text view, false to uncheck text view.
	 * @param notifyListener
	 *            the listener is notified only when this is false.
	 */
	public void setChecked(boolean checked, boolean notifyListener) {
		this.checked = checked;

		refreshDrawableState();

		// notifyListener works inverted: true suppresses the callback. The other flag stops nested
		// notification when a listener sets the state.
		if (!notifyingListeners && !notifyListener) {
			notifyingListeners = true;
			if (listener != null) {
				listener.onCheckedChanged(this, checked);
			}
			notifyingListeners = false;
		}
	}

}
