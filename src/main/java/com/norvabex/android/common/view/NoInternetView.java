/*
 * Banner view for the no-connection state. Every constructor calls init, so the content is
 * inflated whether the view is created from XML or from code. init sets the background color,
 * full-width wrap-content layout params and an elevation computed from 3. It then hides the view.
 */
package com.norvabex.android.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.dralanor.coffeeshop.util.screen.DimenUtils;

import app.ui.binding2.ViewNoInternetBinding;
import app.resources4.ColorIds;

public class NoInternetView extends FrameLayout {

    public NoInternetView(Context context) {
        super(context);
        init();
    }

    public NoInternetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoInternetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public NoInternetView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // attachToRoot is true, so the inflated content is added straight into this FrameLayout.
        ViewNoInternetBinding.inflate(LayoutInflater.from(getContext()), this, true);
        setBackgroundColor(getResources().getColor(ColorIds.no_internet_background));
        this.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        this.setElevation(DimenUtils.getDensityPixels(getContext(), 3));
        // Starts GONE, so the banner takes no space until some caller shows it.
        this.setVisibility(GONE);
    }
}
