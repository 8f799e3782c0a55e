/*
 * Displays a card face whose secondary icon follows the focus rectangle of an overlay state. Each
 * setViewModel call binds the state and stops any running animation. It then either moves and
 * resizes the icon onto the rectangle, scaled to this view's measured size, or fades the icon out
 * when there is no rectangle. The running animator set is kept so the next update or detaching
 * from the window can cancel it.
 */
package com.norvabex.android.checkout.components

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.model.Rectangle
import app.cameraui.OverlayState
import app.resources4.ResourceIds
import app.ui.binding2.ImageActionBinding
import app.util.CardLayouts
import view.animation.animateHeight
import view.animation.animateWidth

/**
 * A card face view that animates its flip indicator into the focus rectangle of the view model
 */
class CreditCardFaceView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated straight into this view.
     */
    private val binding: ImageActionBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            ResourceIds.creditCardFaceLayout,
            this,
            true)

    /**
     * Holds the running size and position set so a later update can cancel it.
     */
    private var currentAnimator: Animator? = null
    private var lastFocusRect: Rectangle? = null

    private fun cancelAnimations() {
        // Both the animator set and the icon's fade animation are cancelled, since they run
        // separately.
        currentAnimator?.cancel()
        binding.secondaryIcon.animate().cancel()
    }

    private fun fadeOut(view: View) {
        // Skips starting a fade when the view is already fully transparent.
        if(view.alpha == 0f) {
            return
        }
        view.animate()
            .alpha(0f)
            .start()
    }

    private fun animateToRect(view: View, rect: Rectangle) {
        // Turns the view model's rectangle into this view's pixel space using its current measured
        // size.
        val scaledFocusRect = CardLayouts.scaleBounds(rect,
                measuredWidth.toDouble(),
                measuredHeight.toDouble())

        if(lastFocusRect == scaledFocusRect) {
            return
        }

        val previousWidth = view.measuredWidth
        val previousHeight = view.measuredHeight

        // Fades the icon in when it is not already fully visible.
        if(view.alpha != 1f) {
            view.animate()
                .alpha(1f)
                .start()
        }

        // Before the icon has a measured size, there is nothing to animate from, so it is placed
        // directly at the target.
        if(previousWidth == 0 || previousHeight == 0) {
            view.layoutParams.width = scaledFocusRect.width.toInt()
            view.layoutParams.height = scaledFocusRect.height.toInt()
            view.translationX = scaledFocusRect.x.toFloat()
            view.translationY = scaledFocusRect.y.toFloat()
            view.alpha = 0f

            // Needed because the layout params were changed in place.
            view.requestLayout()
            return
        }

        val animatedWidth = view.animateWidth(scaledFocusRect.width.toInt())
        val animatedHeight = view.animateHeight(scaledFocusRect.height.toInt())

        // Each axis moves from the icon's current translation to the target, so an interrupted
        // animation continues from wherever it stopped.
        val positionAnimatorX = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, view.translationX, scaledFocusRect.x.toFloat())
        val positionAnimatorY = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.translationY, scaledFocusRect.y.toFloat())

        // Size and position run as one set, so a single cancel stops all four.
        currentAnimator = AnimatorSet().apply {
            playTogether(animatedWidth, animatedHeight, positionAnimatorX, positionAnimatorY)
            start()
        }
    }

    override fun onDetachedFromWindow() {
        // Stops the animations so they do not keep running on a detached view.
        cancelAnimations()
        super.onDetachedFromWindow()
    }

    fun setViewModel(viewModel: OverlayState?) {
        // A null state is ignored and the previous binding stays.
        if(viewModel == null) {
            return
        }
        binding.setViewModel(viewModel)

        val focusRect = viewModel.focusRect

        // Cancelling first stops a new animation from racing an old one on the same properties.
        cancelAnimations()

        if(focusRect.isPresent) {
            animateToRect(binding.secondaryIcon, focusRect.getOrThrow())
        } else {
            fadeOut(binding.secondaryIcon)
        }
    }
}
