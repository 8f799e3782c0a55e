package com.dralanor.coffeeshop.view.autosize;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.dralanor.coffeeshop.view.R;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * A delegate that automatically scales down the size of font such that the text
 * fits into the maximum specified lines.
 */
public class AutoSizeTextViewDelegate {
	/* Nested classes */

	/**
	 * The dimensions computed by the delegate's onMeasure for a {@link TextView}.
	 */
	public static class MeasuredDimensions {
		private final int height;

		private final int width;

		/**
		 * Creates a MeasuredDimensions object using the given information as
		 * specified in {@link View#setMeasuredDimension(int, int)}.
		 */
		public MeasuredDimensions(int width, int height) {
			this.width = width;
			this.height = height;
		}

		/* Accessors */

		public int getHeight() {
			return height;
		}

		public int getWidth() {
			return width;
		}
	}

	/* Constants */

	private static final int TEXT_SIZE_INCREMENT_STEP = 1;

	/* Properties */

	private final Context context;
	/**
	 * The view's text size when the delegate was built. It is the largest size scaling will use.
	 */
	private float defaultTextSize;
	/**
	 * Set once a size has been chosen, so later measure passes skip scaling. Only a text change or
	 * restore() clears it.
	 */
	private boolean hasBeenResized = false;
	/**
	 * 10dp rounded down to whole pixels. For example, density 2.625 gives floor(26.25) = 26px.
	 */
	private float minimumTextSize;
	private int maxLines = 1;

	/* Other objects */

	private Paint mTestPaint;

	private final TextView textView;

	/* Constructors */

	/**
	 * Creates a AutoSizeTextViewDelegate object for the given
	 * {@link TextView}.
	 */
	public AutoSizeTextViewDelegate(TextView textView) {
		this(textView, null);
	}

	/**
	 * Creates a AutoSizeTextViewDelegate object for the given
	 * {@link TextView} and its attributes.
	 */
	public AutoSizeTextViewDelegate(TextView textView, AttributeSet attrs) {
		this.textView = textView;

		context = textView.getContext();

		// Runs after the view's superclass constructor, so the copied paint and the default size
		// include XML attributes.
		initialize();

		// Load an array of attributes from a Themes/Styles file
		if (attrs != null) {
			final TypedArray appearance = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AutoSizeTextView, 0, 0);

			try {
				// Defaults to one line when the attribute is absent. Without attrs, maxLines keeps
				// its field default of 1.
				maxLines = appearance.getInteger(R.styleable.AutoSizeTextView_maxLines, 1);
			} catch (NullPointerException e) {
				maxLines = 1;
			} finally {
				appearance.recycle();
			}
		}
	}

	/* Private methods */

	/**
	 * Parse the text into a number of lines, so we can count them.
	 * 
	 * @param text the text to parse into lines
	 * @param maxWidth the maximum horizontal width allowed by this view
	 * @return a {@link List} of the parsed lines
	 */
	private List<String> createListOfLines(String text, int maxWidth) {
		// Splits on spaces only. Runs of spaces yield no empty tokens, and newlines do not start a
		// line.
		final StringTokenizer tk = new StringTokenizer(text, " ");

		final List<String> lines = new ArrayList<String>();

		boolean firstWordInWrappedText = true;

		String currentLineText = "";

		while (tk.hasMoreTokens()) {
			final String word = tk.nextToken();

			final String space = firstWordInWrappedText ? "" : " ";

			final String testString = currentLineText + space + word;

			// The strict comparison makes a line exactly maxWidth wide wrap.
			if (mTestPaint.measureText(testString) < maxWidth) {
				currentLineText += space + word;
			} else {
				// If the very first word is too wide, an empty line is added before it.
				lines.add(currentLineText);
				currentLineText = word;
			}

			firstWordInWrappedText = false;
		}

		// Empty text still yields one line, the empty string.
		if (lines.size() == 0 || !currentLineText.isEmpty()) {
			lines.add(currentLineText);
		}

		return lines;
	}

	/**
	 * Counts the number of characters that the text label should show based on
	 * {@link #maxLines} and the length of each line of text.
	 * 
	 * @param lines A list of lines containing the full text
	 * @return The number of characters that will composed the text
	 */
	private int getCharCountForEllipsis(List<String> lines) {
		int charCount = 0;

		try {
			// Reading past the end of the list throws, which ends the count at the lines
			// available.
			for (int i = 0; i < maxLines; ++i) {
				charCount += (i > 0 && !lines.get(i - 1).isEmpty() ? 1 : 0) + lines.get(i).length();
			}
		} catch (NullPointerException | IndexOutOfBoundsException e) {
			// Stop counting when there are fewer lines than maxLines.
		}

		return charCount;
	}

	/**
	 * Initialize local variables and text-related objects before starting the
	 * scaling process.
	 */
	private void initialize() {
		minimumTextSize = (float) Math.floor(10f * context.getResources().getDisplayMetrics().density);

		mTestPaint = new Paint();
		mTestPaint.set(textView.getPaint());

		defaultTextSize = textView.getTextSize();
	}

	/**
	 * <p>
	 * Resize the text size with given width and make sure it is within the
	 * minimum and maximum text size ranges provided by
	 * {@link #minimumTextSize} and {@link #defaultTextSize} respectively.
	 * </p>
	 * 
	 * <p>
	 * This scales down the text size so that the text fits in
	 * {@link #maxLines} lines, and ellipsizes the text when even the minimum
	 * text size is not enough.
	 * </p>
	 * 
	 * @param text the string of text to be scaled
	 * @param safeWidth the available width in pixels within the text box
	 */
	private void scaleText(String text, int safeWidth) {
		// A width of 0 means the view is not laid out yet. Empty text is never scaled.
		if (!hasBeenResized && textView.getWidth() > 0 && !"".equals(text)) {
			final int availableWidth = safeWidth - textView.getPaddingLeft()
					- textView.getPaddingRight();

			mTestPaint.setTextSize(defaultTextSize);

			// Text that fits on one line at the default size keeps the default.
			if (mTestPaint.measureText(text) <= availableWidth) {
				setTextSize(defaultTextSize);
				hasBeenResized = true;
				return;
			}

			if (textView.getTextSize() <= minimumTextSize) {
				hasBeenResized = true;
				return;
			}

			float currentTextSizeDip = 0;

			// Sizes are tried upward from the minimum in 1px steps, up to the view's current text
			// size.
			while (minimumTextSize + currentTextSizeDip <= textView.getTextSize()) {
				mTestPaint.setTextSize(minimumTextSize);

				// The whole text at the minimum size is compared with the width of maxLines lines.
				// For example, 2 lines of 200px give a 400px budget.
				if (mTestPaint.measureText(text) < maxLines * availableWidth) {
					// Try the next candidate text size.
					mTestPaint.setTextSize(minimumTextSize + currentTextSizeDip);

					final List<String> lines = createListOfLines(text, availableWidth);

					if (lines.size() > maxLines) {
						if (currentTextSizeDip == 0) {
							final String ellipsis = "...";

							setTextSize(minimumTextSize);

							text = text.replace(
									lines.get(maxLines - 1),
									lines.get(maxLines - 1).substring(0, Math.max(0,
											lines.get(maxLines - 1).length() - ellipsis.length()))
											+ ellipsis);

							textView.setText(text);
							textView.setLines(maxLines);
						} else {
							// This is the first size whose text wraps past maxLines, so step back
							// one. For example, with a minimum of 15 and a failure at 19, the size
							// becomes 18.
							setTextSize(minimumTextSize + currentTextSizeDip
									- TEXT_SIZE_INCREMENT_STEP);
						}

						hasBeenResized = true;

						textView.invalidate();

						return;
					}

					currentTextSizeDip += TEXT_SIZE_INCREMENT_STEP;
				} else {
					// The lines are split at the minimum size set above. The text is cut to the
					// characters of the first maxLines lines and ends with "...".
					final List<String> lines = createListOfLines(text, availableWidth);

					setTextSize(minimumTextSize);

					text = text.substring(0, getCharCountForEllipsis(lines)) + "...";

					// setText re-enters through onTextChanged, which clears the flag. The flag is
					// set again afterwards.
					textView.setText(text);
					textView.setLines(maxLines);

					hasBeenResized = true;

					textView.invalidate();

					return;
				}
			}
		}
	}

	private void setTextSize(float px) {
		// AutoSize views go through setTextSizeInternal, so their stored caller size is not
		// overwritten.
		if (textView instanceof AutoSize) {
			((AutoSize) textView).setTextSizeInternal(px);
		} else {
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
		}
	}

	/* Public methods */

	public MeasuredDimensions onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int width = View.MeasureSpec.getSize(widthMeasureSpec);
		// Uses the height already measured by the view, so the view's super.onMeasure must run
		// before this call.
		final int height = textView.getMeasuredHeight();

		if (!hasBeenResized) {
			scaleText(textView.getText().toString(), width);
		}

		return new MeasuredDimensions(width, height);
	}

	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Only real size changes rescale. The flag is not cleared here, so text that is already
		// resized is left alone.
		if (w != oldw || h != oldh) {
			scaleText(textView.getText().toString(), w);
		}
	}

	public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		// New text is always scaled again.
		hasBeenResized = false;

		scaleText(text.toString(), textView.getWidth());
	}

	public void restore() {
		hasBeenResized = false;
	}
}
