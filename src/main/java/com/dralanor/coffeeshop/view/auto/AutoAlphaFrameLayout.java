/*
 * FrameLayout that fades itself, and with it all of its children, through an AutoAlphaDelegate
 * built in every constructor and installed as the touch listener on attach.
 */
package com.dralanor.coffeeshop.view.auto;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame Layout that is able to make it child views automatically alpha when the view is pressed or
 * not pressed anymore.
 *
 */
public class AutoAlphaFrameLayout extends FrameLayout {
    private AutoAlphaDelegate autoAlphaDelegate;

    public AutoAlphaFrameLayout(Context context) {
        super(context);
        init(null);
    }

    public AutoAlphaFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public AutoAlphaFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        autoAlphaDelegate = new AutoAlphaDelegate(getContext(), attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The delegate is set on each attach, so it replaces any touch listener set on this layout
        // before then.
        setOnTouchListener(autoAlphaDelegate);
    }

    public void setAutoAlphaEnabled(boolean autoAlphaEnabled) {
        // This can be called before attach, since the delegate already exists from construction.
        autoAlphaDelegate.setAutoAlphaEnabled(autoAlphaEnabled);
    }
}
