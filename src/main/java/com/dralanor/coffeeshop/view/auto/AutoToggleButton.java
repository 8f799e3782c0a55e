/*
 * ToggleButton that gives press feedback by dimming its background drawable through a color
 * filter. The filter is set on ACTION_DOWN and cleared on up, cancel, outside, or on a move past
 * the visible rect. Only the background is filtered, so the text and the checked state are left
 * alone.
 */
package com.dralanor.coffeeshop.view.auto;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ToggleButton;

/**
 * Toggle button that is able to make a view automatically grey when the view is pressed or
 * not pressed anymore.
 *
 * The toggle button will turn to a lighter grey when the button is pressed, otherwise it will
 * be considered as not pressed.
 *
 */
public class AutoToggleButton extends ToggleButton {
    /**
     * Under DST_IN the background keeps its colors and its alpha is scaled by this color's alpha,
     * 50/255 or about 0.2; the RGB part is ignored.
     */
    private int overlayColor = Color.argb(50, 155, 155, 155);

    public AutoToggleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AutoToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoToggleButton(Context context) {
        super(context);
    }

    private void setColorFilter(ColorFilter colorFilter) {
        if (getBackground() != null) {
            getBackground().setColorFilter(colorFilter);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        postInvalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A new listener is set on every attach, replacing any touch listener set earlier. It
        // never consumes events, so the click that toggles the checked state still happens.
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        setColorFilter(new PorterDuffColorFilter(overlayColor, PorterDuff.Mode.DST_IN));
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_OUTSIDE:
                    case MotionEvent.ACTION_UP:
                        setColorFilter(null);
                        postInvalidate();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Rect rect = new Rect();
                        view.getLocalVisibleRect(rect);

                        // Once the finger leaves the visible rect, the filter stays cleared for
                        // the rest of that press, even if the finger moves back inside.
                        if (!rect.contains((int) event.getX(), (int) event.getY())) {
                            setColorFilter(null);
                            postInvalidate();
                        }
                        break;
                }
                return false;
            }
        });
    }

    public void setOverlayColor(int overlayColor) {
        // The new color is used from the next press onward, because the filter is built on
        // ACTION_DOWN.
        this.overlayColor = overlayColor;
    }
}
