// Stand-in for BaseRatingBar of the SimpleRatingBar view library (com.willy.ratingbar, served by
// no registry): a row of stars that shows a rating and, unless it is an indicator, lets the user
// set one by touch, telling a listener.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws its stars as paths in fixed colours and reads no layout attributes, unlike the library,
 * which draws configurable drawables and reads its srb_ attributes; a bar here starts with 5
 * stars, step 1 and rating 0, and has only the setters shown.
 */
public class BaseRatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private final Paint filled = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint empty = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private int numStars = 5;
    private float stepSize = 1f;
    private float rating;
    private boolean indicator;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        filled.setColor(Color.rgb(0xE0, 0xA0, 0x00));
        empty.setColor(Color.LTGRAY);
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float value, boolean fromUser) {
        float clamped = Math.max(0f, Math.min(numStars, value));
        if (stepSize > 0) {
            clamped = (float) Math.ceil(clamped / stepSize) * stepSize;
        }
        if (clamped == rating) return;
        rating = clamped;
        invalidate();
        if (listener != null) listener.onRatingChange(this, rating, fromUser);
    }

    public int getNumStars() {
        return numStars;
    }

    public void setNumStars(int numStars) {
        if (numStars <= 0) return;
        this.numStars = numStars;
        setRating(rating);
        requestLayout();
    }

    public float getStepSize() {
        return stepSize;
    }

    public void setStepSize(float stepSize) {
        this.stepSize = stepSize;
    }

    public boolean isIndicator() {
        return indicator;
    }

    public void setIsIndicator(boolean indicator) {
        this.indicator = indicator;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * numStars, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / numStars;
        float radius = Math.min(cell, getHeight()) / 2f;
        for (int i = 0; i < numStars; i++) {
            float cx = cell * i + cell / 2f;
            float cy = getHeight() / 2f;
            buildStar(cx, cy, radius);
            canvas.drawPath(star, empty);
            float fill = Math.max(0f, Math.min(1f, rating - i));
            if (fill > 0f) {
                canvas.save();
                canvas.clipRect(cx - radius, 0, cx - radius + 2 * radius * fill, getHeight());
                canvas.drawPath(star, filled);
                canvas.restore();
            }
        }
    }

    private void buildStar(float cx, float cy, float r) {
        star.reset();
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 2 + k * Math.PI / 5;
            float rr = (k % 2 == 0) ? r : r * 0.45f;
            float x = cx + (float) (rr * Math.cos(angle));
            float y = cy - (float) (rr * Math.sin(angle));
            if (k == 0) star.moveTo(x, y); else star.lineTo(x, y);
        }
        star.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indicator || !isEnabled() || getWidth() == 0) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP) {
            setRating(event.getX() * numStars / getWidth(), true);
            if (event.getAction() == MotionEvent.ACTION_UP) performClick();
            return true;
        }
        return false;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
