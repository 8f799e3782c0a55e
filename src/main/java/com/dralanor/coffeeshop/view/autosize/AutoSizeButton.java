package com.dralanor.coffeeshop.view.autosize;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Executes code similar to {@link AutoSizeTextView}, although inherit from
 * {@link android.widget.Button}.
 */
public class AutoSizeButton extends Button {
	/* Other objects */

	private final AutoSizeTextViewDelegate autoSizeDelegate;

	/* Constructors */

	/**
	 * Creates an AutoSizeButton object using the given information as
	 * specified in {@link View}.
	 */
	public AutoSizeButton(Context context) {
		super(context);

		autoSizeDelegate = new AutoSizeTextViewDelegate(this);
	}

	/**
	 * Creates an AutoSizeButton object using the given information as
	 * specified in {@link View}.
	 */
	public AutoSizeButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		autoSizeDelegate = new AutoSizeTextViewDelegate(this, attrs);
	}

	/* Restricted methods */

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// super.onMeasure must run first, because the delegate reads the height that this call
		// stores on the view.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		final AutoSizeTextViewDelegate.MeasuredDimensions newMeasuredDimensions = autoSizeDelegate
				.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// The width is the size from the width spec; the height is the one the superclass just
		// measured.
		setMeasuredDimension(newMeasuredDimensions.getWidth(), newMeasuredDimensions.getHeight());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Guards calls that arrive before the constructor has assigned the delegate.
		if (autoSizeDelegate != null) {
			autoSizeDelegate.onSizeChanged(w, h, oldw, oldh);
		}
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		if (autoSizeDelegate != null) {
			autoSizeDelegate.onTextChanged(text, start, lengthBefore, lengthAfter);
		}
	}
}
