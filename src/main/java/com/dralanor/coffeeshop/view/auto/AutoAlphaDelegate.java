/*
 * Touch listener that dims the touched view to pressedAlpha on press. It restores normalAlpha when
 * the touch ends, is cancelled or leaves the view's visible area. Both alphas come from the
 * AutoAlphaImageView attributes, with defaults of 1.0 and 0.5. Each AutoAlpha view builds its own
 * instance and sets it as its touch listener.
 */
package com.dralanor.coffeeshop.view.auto;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dralanor.coffeeshop.view.R;

/**
 * Class that is able to make a view automatically alpha when the view is pressed or
 * not pressed anymore.
 *
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class AutoAlphaDelegate implements View.OnTouchListener {
    private static final float DEFAULT_NORMAL_ALPHA = 1.0f;
    private static final float DEFAULT_PRESSED_ALPHA = 0.5f;

    private float pressedAlpha = DEFAULT_PRESSED_ALPHA;
    private float normalAlpha = DEFAULT_NORMAL_ALPHA;
    private boolean enabled = true;

    public AutoAlphaDelegate(Context context, AttributeSet attrs) {
        // With no attributes, as from the one-argument view constructors, the defaults stay.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoAlphaImageView);
            pressedAlpha = typedArray.getFloat(R.styleable.AutoAlphaImageView_pressedAlpha, DEFAULT_PRESSED_ALPHA);
            normalAlpha = typedArray.getFloat(R.styleable.AutoAlphaImageView_normalAlpha, DEFAULT_NORMAL_ALPHA);
            typedArray.recycle();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While disabled, the alpha is left as it is, so turning this off mid-press leaves the
        // view dimmed.
        if (!enabled) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setAlpha(pressedAlpha);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP:
                v.setAlpha(normalAlpha);
                break;
            case MotionEvent.ACTION_MOVE:
                Rect rect = new Rect();
                // The visible rect is in the view's own coordinates, the same space as getX and
                // getY, so a drag outside restores normal alpha. Dragging back inside does not dim
                // the view again.
                v.getLocalVisibleRect(rect);

                if (!rect.contains((int) event.getX(), (int) event.getY())) {
                    v.setAlpha(normalAlpha);
                }
                break;
        }
        // Returning false leaves the event to the view's own handling, so clicks still fire.
        return false;
    }

    public void setAutoAlphaEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
