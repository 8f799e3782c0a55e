/*
 * ValueAnimator that writes each animated float into a CardView's card elevation; the caller still
 * has to start it.
 */
package com.dralanor.coffeeshop.view.animator;

import android.animation.ValueAnimator;

import androidx.cardview.widget.CardView;

public class CardElevationAnimator extends ValueAnimator{

    public CardElevationAnimator(CardView cardView, float endElevation) {
        super();
        // ValueAnimator takes a single value as the end value of the animation.
        setFloatValues(endElevation);
        addListener(cardView);
    }

    public CardElevationAnimator(CardView cardView, float startElevation, float endElevation) {
        super();
        setFloatValues(startElevation, endElevation);
        addListener(cardView);
    }

    protected void addListener(final CardView cardView) {
        addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The cast holds because these constructors only set float values.
                cardView.setCardElevation((Float) animation.getAnimatedValue());
            }
        });
    }
}
