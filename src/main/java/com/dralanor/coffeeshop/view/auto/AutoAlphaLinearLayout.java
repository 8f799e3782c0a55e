package com.dralanor.coffeeshop.view.auto;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Linear Layout class that is able to make it child views automatically alpha when the view is pressed or
 * not pressed anymore.
 *
 */
public class AutoAlphaLinearLayout extends LinearLayout {
    private AutoAlphaDelegate autoAlphaDelegate;

    public AutoAlphaLinearLayout(Context context) {
        super(context);
        init(null);
    }

    public AutoAlphaLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * Null attrs, from the one-argument constructor, leave the default alphas of 0.5 pressed and
     * 1.0 normal.
     */
    private void init(AttributeSet attrs) {
        autoAlphaDelegate = new AutoAlphaDelegate(getContext(), attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set on every attach, replacing any earlier touch listener. Children fade along with the
        // layout.
        setOnTouchListener(autoAlphaDelegate);
    }

    public void setAutoAlphaEnabled(boolean autoAlphaEnabled) {
        autoAlphaDelegate.setAutoAlphaEnabled(autoAlphaEnabled);
    }
}
