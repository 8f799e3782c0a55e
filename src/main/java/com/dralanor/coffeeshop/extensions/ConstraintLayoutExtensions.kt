/*
 * Animates a ConstraintLayout from its current constraints to the constraints of another layout
 * resource, and can call back when the transition finishes.
 */
package com.dralanor.coffeeshop.extensions

import android.transition.AutoTransition
import android.transition.Scene
import android.transition.Transition
import android.transition.TransitionManager

import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.dralanor.coffeeshop.util.adapter.TransitionListenerAdapter

fun ConstraintLayout.animateConstraints(@LayoutRes targetLayoutId: Int, onTransitionEnd: (() -> Unit)? = null) {
    val constraintSetNew = ConstraintSet()
    // Only the constraints are copied from the target layout, and views are matched by id, so the
    // target must use the same ids as the current children.
    constraintSetNew.clone(context, targetLayoutId)

    val transitionSet = AutoTransition()
    transitionSet.addListener(object : TransitionListenerAdapter() {
        override fun onTransitionEnd(transition: Transition) {
            onTransitionEnd?.invoke()
        }
    })

    // TransitionManager.go must run before applyTo so that it records the start state; applying
    // first would jump straight to the target with no animation.
    TransitionManager.go(Scene(this), transitionSet)
    constraintSetNew.applyTo(this)
}
