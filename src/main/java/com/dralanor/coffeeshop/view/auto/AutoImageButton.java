package com.dralanor.coffeeshop.view.auto;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

/**
 * ImageButton that is able to make a view automatically grey when the view is pressed or
 * not pressed anymore.
 *
 * The image button will turn to a lighter grey when the button is pressed, otherwise it will
 * be considered as not pressed.
 *
 */
public class AutoImageButton extends ImageButton {
    /**
     * Used both as the image's color filter and as the fill drawn over the button while pressed.
     */
    private int overlayColor = Color.argb(50, 155, 155, 155);

    public AutoImageButton(Context context) {
        super(context);
    }

    public AutoImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        postInvalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Replaced on every attach. Returning false keeps the button's own touch and click
        // handling.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The int overload tints with SRC_ATOP, which fills the image's shape with
                    // this color.
                    setColorFilter(overlayColor);
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    setColorFilter(null);
                }
                return false;
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Drawn over everything onDraw painted. drawableStateChanged posts a redraw, so this fill
        // follows the pressed state.
        if (isPressed()) {
            canvas.drawColor(overlayColor);
        }
    }

    public void setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
    }
}
