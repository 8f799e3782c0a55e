// Stand-in for the maker's coffeeshop view library (not served by any registry): a FrameLayout
// that tells a listener when the soft keyboard opens or closes, written from its callers.
package com.dralanor.coffeeshop.view.keyboardaware;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class KeyboardAwareFrameLayout extends FrameLayout {
    private OnKeyboardStateChangeListener keyboardStateListener;

    public KeyboardAwareFrameLayout(Context context) {
        super(context);
    }

    public KeyboardAwareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardAwareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyboardStateListener(OnKeyboardStateChangeListener listener) {
        keyboardStateListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With adjustResize the window shrinks by the keyboard's height; a change of more than a
        // quarter of the screen in height alone is read as the keyboard opening or closing.
        int threshold = getResources().getDisplayMetrics().heightPixels / 4;
        if (keyboardStateListener == null || oldh == 0 || w != oldw) {
            return;
        }
        if (oldh - h > threshold) {
            keyboardStateListener.onKeyboardShow();
        } else if (h - oldh > threshold) {
            keyboardStateListener.onKeyboardHide();
        }
    }
}
