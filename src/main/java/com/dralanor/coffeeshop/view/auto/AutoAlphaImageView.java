package com.dralanor.coffeeshop.view.auto;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image View that is able to make it automatically alpha when the view is pressed or
 * not pressed anymore.
 *
 */
public class AutoAlphaImageView extends ImageView {
    private AutoAlphaDelegate autoAlphaDelegate;

    public AutoAlphaImageView(Context context) {
        super(context);
        init(null);
    }

    public AutoAlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public AutoAlphaImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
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
        // Set on every attach, replacing any touch listener set on this view before.
        setOnTouchListener(autoAlphaDelegate);
    }
}
