// Stand-in for EasyFlipView (com.wajahatkarim:EasyFlipView; no registry here serves it), written from
// this project's callers only: a frame whose first child is the back side and whose last child is the
// front; it shows one side at a time, and setting it flipped turns it over (without the animation).
package com.wajahatkarim3.easyflipview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class EasyFlipView extends FrameLayout {
    private boolean showingBack;

    public EasyFlipView(Context context) {
        super(context);
    }

    public EasyFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isShowingFront() {
        return !showingBack;
    }

    public boolean isShowingBack() {
        return showingBack;
    }

    public boolean isFlipped() {
        return showingBack;
    }

    /** Turns the card over when asked to flip; false leaves it as it is. */
    public void setFlipped(boolean flipped) {
        if (flipped) {
            showingBack = !showingBack;
            showSide();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showSide();
    }

    private void showSide() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            boolean front = i == count - 1;
            getChildAt(i).setVisibility(front != showingBack ? View.VISIBLE : View.GONE);
        }
    }
}
