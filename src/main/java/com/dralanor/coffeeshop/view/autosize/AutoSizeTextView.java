package com.dralanor.coffeeshop.view.autosize;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * {@link android.widget.TextView} that scales its text down to fit, through an
 * {@link AutoSizeTextViewDelegate}.
 */
public class AutoSizeTextView extends TextView implements AutoSize {
	/* Properties */

	private boolean changingTextSizeFromDelegate = false;
	/**
	 * The size set by callers, never the delegate's scaled size. restore() goes back to it.
	 */
	private float textSizeInPixels;

	/* Other objects */

	private final AutoSizeTextViewDelegate autoSizeDelegate;

	/* Constructors */

	/**
	 * Creates an AutoSizeTextView object using the given information as
	 * specified in {@link View}.
	 */
	public AutoSizeTextView(Context context) {
		super(context);

		autoSizeDelegate = new AutoSizeTextViewDelegate(this);

		// Records the size the superclass constructor applied from attributes or style.
		saveTextSize();
	}

	/**
	 * Creates an AutoSizeTextView object using the given information as
	 * specified in {@link View}.
	 */
	public AutoSizeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		autoSizeDelegate = new AutoSizeTextViewDelegate(this, attrs);

		saveTextSize();
	}

	/**
	 * Creates an AutoSizeTextView object using the given information as
	 * specified in {@link View}.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public AutoSizeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		autoSizeDelegate = new AutoSizeTextViewDelegate(this, attrs);

		saveTextSize();
	}

	/* Private methods */

	/**
	 * Keep track of the text size in pixels.
	 */
	private void saveTextSize() {
		// Sizes set by the delegate through setTextSizeInternal are skipped, so the caller's size
		// survives scaling.
		if (!changingTextSizeFromDelegate) {
			textSizeInPixels = getTextSize();
		}
	}

	/* Restricted methods */

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		final AutoSizeTextViewDelegate.MeasuredDimensions newMeasuredDimensions = autoSizeDelegate
				.onMeasure(widthMeasureSpec, heightMeasureSpec);

		setMeasuredDimension(newMeasuredDimensions.getWidth(), newMeasuredDimensions.getHeight());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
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

	/* Public methods */

	@Override
	public void restore() {
		// Clearing the delegate's flag first lets the next measure pass scale again from the
		// restored size.
		autoSizeDelegate.restore();

		setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeInPixels);
	}

	@Override
	public void setTextSize(float size) {
		super.setTextSize(size);

		saveTextSize();
	}

	@Override
	public void setTextSizeInternal(float size) {
		// The flag makes saveTextSize, reached through setTextSize(int, float), ignore this
		// delegate-chosen size.
		changingTextSizeFromDelegate = true;
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
		changingTextSizeFromDelegate = false;
	}

	@Override
	public void setTextSize(int unit, float size) {
		super.setTextSize(unit, size);

		saveTextSize();
	}
}
