package com.dralanor.coffeeshop.view.autosize;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * This ImageView can be given expected dimensions, so it could be used in a
 * ListView while the images are loading in a separate thread. When its height
 * is unspecified, the height is computed from the measured width and the
 * aspect ratio of the image, or of the expected dimensions if there is no
 * image yet.
 */
public class AutoSizeImageView extends ImageView {
	/* Properties (private) */

	private int expectedHeight;
	private int expectedWidth;

	/* Constructors */

	public AutoSizeImageView(Context context) {
		super(context);
	}

	public AutoSizeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public AutoSizeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/* Private methods */

	/**
	 * Sets the measured height from the measured width and the aspect ratio
	 * of the image.
	 */
	private void overrideMeasuredDimensions() {
		// Until a drawable is set, expectedWidth and expectedHeight stand in for the image size.
		// Both are 0 until their setters are called.
		final int imageWidth = getDrawable() != null ? getDrawable().getIntrinsicWidth()
				: expectedWidth;
		final int imageHeight = getDrawable() != null ? getDrawable().getIntrinsicHeight()
				: expectedHeight;

		final int desiredImageWidth = getMeasuredWidth();

		// Holds the derived height despite its name. For a measured width of 300 and an image of
		// 400x200, it is 300 * 200 / 400 = 150.
		final int ratioWidth = (int) ((float) desiredImageWidth * imageHeight / imageWidth);

		setMeasuredDimension(getMeasuredWidth(), ratioWidth);
	}

	/* Restricted methods */

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The superclass measures first, so getMeasuredWidth is valid below.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		// Only an unspecified height is replaced. EXACTLY and AT_MOST keep the height the
		// superclass measured.
		if (heightMode == MeasureSpec.UNSPECIFIED) {
			overrideMeasuredDimensions();
		}
	}

	/* Public methods */

	/**
	 * Set the Height that will be used by the ImageView by default to determine
	 * if the Height should be overrided.
	 * 
	 * @param height The Height of the image to be used by the ImageView. If the
	 *            image is null, the expected dimensions are used.
	 */
	public void setExpectedHeight(int height) {
		expectedHeight = height;
	}

	/**
	 * Set the Width that will be used by the ImageView by default to determine
	 * if the Height should be overrided.
	 * 
	 * @param width The Width of the image to be used by the ImageView. If the
	 *            image is null, the expected dimensions are used.
	 */
	public void setExpectedWidth(int width) {
		expectedWidth = width;
	}
}
