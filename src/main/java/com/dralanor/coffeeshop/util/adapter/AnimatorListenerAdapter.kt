/*
 * No-op implementation of every Animator.AnimatorListener callback, so subclasses override only
 * the events they need.
 */
package com.dralanor.coffeeshop.util.adapter

import android.animation.Animator

open class AnimatorListenerAdapter : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) = Unit
    override fun onAnimationEnd(animator: Animator) = Unit
    override fun onAnimationCancel(animator: Animator) = Unit
    override fun onAnimationRepeat(animator: Animator) = Unit
}
