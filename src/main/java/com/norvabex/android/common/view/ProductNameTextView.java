/*
 * Shows a product name followed by a mandatory part, shortening only the name with an ellipsis
 * until everything wraps into getMaxLines() lines. initialize(String, String) stores both parts.
 * ellipsizeText then reruns whenever the text, the size or the measured width changes, gated by
 * needToEllipsize and lastWidth. It wraps each candidate itself in createListOfLines using
 * testPaint, cutting the name ten characters at a time and then one at a time.
 */
package com.norvabex.android.common.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import app.util2.StringUtils;

public class ProductNameTextView extends AppCompatTextView {

    /**
     * Ellipsis character plus the space that separates it from the mandatory part.
     */
    private static final String ELLIPSE = "\u2026 ";

    /**
     * Characters cut per step, first in the coarse search and then in the fine search.
     */
    private static final int BIG_JUMP = 10;
    private static final int SMALL_JUMP = 1;

    private String originalEllipsizablePart;
    private String mandatoryPart;

    private int lastWidth;
    private boolean ellipsizeNeeded;
    private Paint testPaint;

    public ProductNameTextView(final Context context) {
        super(context);
        initialize();
    }

    public ProductNameTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    /**
     * Without a mandatory part the custom search is switched off and the platform's end
     * ellipsizing is used instead. Resetting lastWidth makes the next width callback rerun the
     * search on the new text.
     */
    public void initialize(final String originalEllipsizablePart, final String mandatoryPart) {
        lastWidth = 0;
        this.originalEllipsizablePart = originalEllipsizablePart;
        this.mandatoryPart = mandatoryPart;

        if (StringUtils.isNotEmpty(mandatoryPart)) {
            ellipsizeNeeded = true;
            super.setText(String.format("%s %s", originalEllipsizablePart, mandatoryPart));
        } else {
            ellipsizeNeeded = false;
            setEllipsize(TextUtils.TruncateAt.END);
            super.setText(originalEllipsizablePart);
        }
    }

    private void ellipsizeText(final int availableSize) {
        if (needToEllipsize(availableSize)) {
            // Set before any setText call, so the onTextChanged that setText triggers at this same
            // width is rejected by needToEllipsize.
            lastWidth = availableSize;
            int innerAvailableSize = availableSize;
            innerAvailableSize -= getPaddingLeft();
            innerAvailableSize -= getPaddingRight();

            // Text size and typeface may have changed since testPaint was copied from the view's
            // paint.
            testPaint.setTextSize(getTextSize());
            testPaint.setTypeface(getTypeface());

            String ellipsizableNameStart = originalEllipsizablePart;
            String ellipsizableNameWithSalesTags = ellipsizableNameStart + " " +  mandatoryPart;

            boolean ready = false;
            int currentJump = BIG_JUMP;
            int iterations = 0;
            while (!ready) {
                try {
                    iterations++;
                    List<String> lines = createListOfLines(ellipsizableNameWithSalesTags, innerAvailableSize);
                    if (lines.size() > getMaxLines()) {//ellipsize name
                        int lastIndexOfAvailableCharacters = ellipsizableNameStart.length() - currentJump;
                        if (lastIndexOfAvailableCharacters < 1) {
                            //This is the last iteration. We found no better solution that fits.
                            return;
                        }
                        ellipsizableNameStart = ellipsizableNameStart.substring(0, lastIndexOfAvailableCharacters);
                        ellipsizableNameWithSalesTags = ellipsizableNameStart.trim() + ELLIPSE + mandatoryPart;
                    } else {
                        // First fit after coarse cuts: restart from the last coarse length that
                        // failed and cut one character at a time. Example: a 45-character name
                        // fails at 45 and at 35, then fits at 25 on iteration 3, so the search
                        // restarts at 45 - (3 - 2) * 10 = 35.
                        if (BIG_JUMP == currentJump && iterations > 1) {
                            currentJump = SMALL_JUMP;
                            ellipsizableNameStart = originalEllipsizablePart.substring(0, originalEllipsizablePart.length() - (iterations - 2) * BIG_JUMP);
                            ellipsizableNameWithSalesTags = ellipsizableNameStart.trim()  + ELLIPSE + mandatoryPart;
                        } else {
                            super.setText(ellipsizableNameWithSalesTags);
                            ready = true;
                        }
                    }
                } catch (Exception exception) {
                    // On any failure the mandatory part is dropped and only the name is shown.
                    Log.w(ProductNameTextView.class.getName(), "Unable to ellipsize text", exception);
                    super.setText(originalEllipsizablePart);
                    return;
                }
            }
        }
    }

    /**
     * Greedy word wrap on spaces: a word joins the current line only while the measured line stays
     * strictly narrower than containerWidth. Otherwise the current line is stored and the word
     * starts a new one.
     */
    private List<String> createListOfLines(final String text, final int containerWidth) {
        StringTokenizer tokens = new StringTokenizer(text, " ");
        List<String> lines = new ArrayList<>();
        int width = 0;
        boolean firstToken = true;
        StringBuilder currentLine = new StringBuilder();
        while (tokens.hasMoreTokens()) {
            String token = tokens.nextToken();
            String separator = firstToken ? "" : " ";
            String newString = currentLine + separator + token;
            width = (int) testPaint.measureText(newString);

            if (width < containerWidth) {
                currentLine.append(separator).append(token);
            } else {
                lines.add(currentLine.toString());
                currentLine = new StringBuilder(token);
            }
            firstToken = false;
        }
        // The final partial line is added whenever it holds text, or when no line was stored yet.
        if (0 == lines.size() || currentLine.length() > 0) {
            lines.add(currentLine.toString());
        }

        return lines;
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int lengthBefore, final int lengthAfter) {
        // Before layout getWidth() is zero, which needToEllipsize rejects.
        ellipsizeText(getWidth());
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        if(w != oldw || h != oldh) {
            ellipsizeText(w);
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Uses the width the parent offers rather than the measured one, and keeps the height that
        // super measured.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = getMeasuredHeight();

        if (needToEllipsize(width)) {
            ellipsizeText(width);
        }

        setMeasuredDimension(width, height);
    }

    private boolean needToEllipsize(final int availableSize) {
        return ellipsizeNeeded && 0 != availableSize && availableSize != lastWidth && StringUtils.isNotEmpty(getText().toString());
    }

    private void initialize() {
        // A separate paint measures the candidates, so the view's own paint is never changed.
        testPaint = new Paint();
        testPaint.set(getPaint());

        //Add 2dp of extra spacing between lines.
        setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2F, getResources().getDisplayMetrics()), 1);

        if (isInEditMode()) {
            initialize("The Chocolate Block", "2011");
        }
    }
}
