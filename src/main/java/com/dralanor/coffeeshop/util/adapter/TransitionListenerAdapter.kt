/*
 * Empty implementation of all five Transition.TransitionListener callbacks, letting subclasses
 * override just the ones they handle.
 */
package com.dralanor.coffeeshop.util.adapter

import android.transition.Transition

open class TransitionListenerAdapter : Transition.TransitionListener {
    override fun onTransitionPause(transition: Transition) = Unit
    override fun onTransitionResume(transition: Transition) = Unit
    override fun onTransitionStart(transition: Transition) = Unit
    override fun onTransitionEnd(transition: Transition) = Unit
    override fun onTransitionCancel(transition: Transition) = Unit
}
